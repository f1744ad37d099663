/*
 * Implements press-and-hold voice recording for a chat screen. A press on the record button checks
 * the audio permission, then starts a MediaRecorder that writes an AMR-NB file, along with a
 * one-second RxJava ticker. Sliding onto the delete button shows a cancel hint; releasing there
 * discards the file, while releasing elsewhere stops the recorder and passes the path and duration
 * to the host ConversationActivity. currentState only controls what applyState shows, while
 * recordState records whether a recorder is running, and every stop path checks recordState first.
 */
package com.belvevex.live.app.sdk.ui.im

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.belvevex.live.R
import com.belvevex.live.base.common.permission.PermissionHelper
import com.belvevex.live.app.sdk.view.LineView
import com.belvevex.live.core.util.FileUtils
import com.belvevex.live.common.util.Logger
import com.belvevex.live.common.util.ScreenUtils
import com.belvevex.live.permissions.callback.PermissionCallbacks
import com.belvevex.live.lib.widget.toast.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit

class VoiceExtensionFragment : Fragment(), PermissionCallbacks {

	private lateinit var tipText: TextView
	private lateinit var recordingLayout: View
	private lateinit var durationText: TextView
	private lateinit var leftWaveView: ImageView
	private lateinit var rightWaveView: ImageView
	private lateinit var recordButton: ImageView
	private lateinit var deleteButton: ImageView
	private lateinit var lineView: LineView
	private var timerDisposable: Disposable? = null
	/**
	 * Counts whole seconds, one per tick. sendRecording treats 0 as too short, and cancelTimer
	 * resets it to 0.
	 */
	private var recordSeconds: Int = 0
	/**
	 * Built from the voice directory and the start time in milliseconds. It stays set after the
	 * recording ends.
	 */
	private var fileFullName: String? = null
	private var recorder: MediaRecorder? = null
	private lateinit var leftAnimation: AnimationDrawable
	private lateinit var rightAnimation: AnimationDrawable
	/**
	 * Starts as STATE_IDLE, so an early applyState(STATE_IDLE) returns without touching the views.
	 */
	private var currentState: Int = STATE_IDLE
	/**
	 * Holds STATE_STARTED only between a successful start() and a stop or cancel. It becomes
	 * STATE_CANCELED after sending and STATE_DISCARDED after discarding.
	 */
	private var recordState: Int = STATE_CANCELED

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.qiju_im_fragment_voice_extension, container, false)
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		tipText = view.findViewById(R.id.tv_voice_tip) as TextView
		recordingLayout = view.findViewById(R.id.rl_voice_recording)
		durationText = view.findViewById(R.id.tv_voice_dutation) as TextView
		leftWaveView = view.findViewById(R.id.iv_voice_recording_left) as ImageView
		rightWaveView = view.findViewById(R.id.iv_voice_recording_right) as ImageView
		recordButton = view.findViewById(R.id.iv_voice_record) as ImageView
		deleteButton = view.findViewById(R.id.iv_voice_delete) as ImageView
		leftAnimation = leftWaveView.drawable as AnimationDrawable
		rightAnimation = rightWaveView.drawable as AnimationDrawable
		lineView = view.findViewById(R.id.view_line) as LineView

		lineView.setStartPoint(recordButton.x, recordButton.y)
		lineView.setEndPoint(deleteButton.x, deleteButton.y)


		// The listener sits on the root view, so hits are tested with raw screen coordinates
		// against the buttons' global rects. Those rects are only refreshed on ACTION_DOWN.
		view.setOnTouchListener { _, event ->
			when (event.action) {
				MotionEvent.ACTION_DOWN -> {
					Logger.d(TAG, "FUNC TOUCH ACTION_DOWN")
					recordButton.getGlobalVisibleRect(voiceRect)
					deleteButton.getGlobalVisibleRect(deleteRect)
					// A press that misses the button is still consumed, so its MOVE and UP events
					// arrive here but change nothing.
					if (voiceRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
						checkRecordPermission()
					}
				}
				MotionEvent.ACTION_MOVE -> {
					Logger.d(TAG, "FUNC TOUCH ACTION_MOVE")
					if (recordState == STATE_STARTED) {
						if (deleteRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
							applyState(STATE_CANCEL_HINT)
						} else {
							applyState(STATE_RECORDING)
						}
					}
				}
				MotionEvent.ACTION_UP -> {
					Logger.d(TAG, "FUNC TOUCH ACTION_UP")
					// Example: press record, slide onto delete (the cancel hint appears), then
					// release there, and cancelRecording deletes the file. Releasing anywhere else
					// sends the recording.
					if (recordState == STATE_STARTED) {
						if (deleteRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
							cancelRecording()
						} else {
							stopAndSend()
						}
					}
					// Resets the UI even when nothing was recording, for example after a press
					// that missed the button.
					applyState(STATE_IDLE)
				}
				// A cancelled gesture always discards and never sends.
				MotionEvent.ACTION_CANCEL -> {
					Logger.d(TAG, "FUNC TOUCH ACTION_CANCEL")
					if (recordState == STATE_STARTED) {
						cancelRecording()
					}
					applyState(STATE_IDLE)
				}
				else -> {
					return@setOnTouchListener false
				}
			}
			return@setOnTouchListener true
		}
	}

	private fun applyState(state: Int) {
		// Skips repeated calls, so every ACTION_MOVE within the same area does not restart
		// animations or rewrite layout params.
		if (currentState == state) {
			return
		}
		currentState = state
		when (state) {
			STATE_IDLE -> {
				tipText.visibility = View.VISIBLE
				tipText.text = getString(R.string.qiju_li_room_sound_recording_press)
				recordingLayout.visibility = View.INVISIBLE
				durationText.text = "0:00"
				recordButton.setImageResource(R.drawable.qiju_li_im_ic_record_unchecked)
				deleteButton.visibility = View.INVISIBLE
				lineView.visibility = View.INVISIBLE
			}
			STATE_RECORDING -> {
				tipText.visibility = View.INVISIBLE
				recordingLayout.visibility = View.VISIBLE
				leftAnimation.start()
				rightAnimation.start()
				recordButton.setImageResource(R.drawable.qiju_li_im_ic_record_checked)
				deleteButton.visibility = View.VISIBLE
				// The delete button's margins are 16dp/4dp here and 12dp/0 in the cancel hint.
				val layoutParams = deleteButton.layoutParams as RelativeLayout.LayoutParams
				layoutParams.rightMargin = ScreenUtils.dp2px(context!!, 16f)
				layoutParams.topMargin = ScreenUtils.dp2px(context!!, 4f)
				deleteButton.setImageResource(R.drawable.qiju_li_im_ic_voice_delete_unchecked)
				// Runs the line from the record button's right edge to the delete button's left
				// edge, both at mid-height and relative to the parent.
				lineView.setStartPoint(recordButton.x + recordButton.width, recordButton.y + recordButton.height / 2)
				lineView.setEndPoint(deleteButton.x, deleteButton.y + deleteButton.height / 2)
				lineView.visibility = View.VISIBLE
			}
			STATE_CANCEL_HINT -> {
				tipText.visibility = View.VISIBLE
				tipText.text = getString(R.string.qiju_li_room_sound_recording_loosen)
				recordingLayout.visibility = View.INVISIBLE
				recordButton.setImageResource(R.drawable.qiju_li_im_ic_record_checked)
				val layoutParams = deleteButton.layoutParams as RelativeLayout.LayoutParams
				layoutParams.rightMargin = ScreenUtils.dp2px(context!!, 12f)
				layoutParams.topMargin = 0
				deleteButton.setImageResource(R.drawable.qiju_li_im_ic_voice_delete_checked)
			}
		}
	}

	private fun checkRecordPermission() {
		if (Build.VERSION.SDK_INT >= 23) {
			Logger.d(TAG, "FUNC checkRecordPermission SDK_INT > M")
			// Uses request code 7, which onPermissionsDenied also checks. Recording starts only
			// when checkAndRequest returns true.
			if (PermissionHelper.checkAndRequest(this, getString(R.string.qiju_li_grant_audio_permission), 7, PermissionHelper.AUDIO)) {
				startRecording()
			}
		} else {
			Logger.d(TAG, "FUNC checkRecordPermission SDK_INT < M")
			if (PermissionHelper.isGranted()) {
				startRecording()
			}
		}
	}

	override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
	}

	override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
		if (requestCode == 7) {
			if (PermissionHelper.checkDeniedPermissions(this, perms)) {
				return
			}
			// Reached only when checkDeniedPermissions returns false. The message includes the app
			// name.
			PermissionHelper.showSettingDialog(activity as Activity, getString(R.string.qiju_li_room_allow_round_record, getString(R.string.app_name)))
		}
	}

	private fun startRecording() {
		recordSeconds = 0
		try {
			Logger.d(TAG, "开始录音")
			fileFullName = "${FileUtils.getVoiceDirPath(context)}${File.separator}${System.currentTimeMillis()}.amr"
			Logger.d(TAG, "录音文件地址=${fileFullName}")
			recorder = MediaRecorder()
			// MediaRecorder needs this order: source, format, file, encoder, prepare, start.
			recorder!!.apply {
				setAudioSource(MediaRecorder.AudioSource.MIC)
				setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
				setOutputFile(fileFullName)
				setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
				prepare()
				start()
			}
			// Set only after start() succeeds, so the touch handlers never stop a recorder that
			// was never started.
			recordState = STATE_STARTED
			applyState(STATE_RECORDING)
			// Ticks once per second on the main thread to update the duration
			timerDisposable = io.reactivex.Observable.interval(1L, TimeUnit.SECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe {
						// The interval emits after each full second, so after 5 s recordSeconds is
						// 5 and the label reads 0:05.
						recordSeconds++
						durationText.text = formatSeconds(recordSeconds)
						// Warns at 55. Stopping happens on the first tick above 60, the 61st, so
						// stopAndSend sends with recordSeconds = 61.
						if (recordSeconds == WARNING_SECONDS) {
							ToastUtils.show(context, getString(R.string.qiju_li_room_recording_Last_five_second))
						} else if (recordSeconds > MAX_RECORD_SECONDS) {
							ToastUtils.show(context, getString(R.string.qiju_li_room_recording_finished))
							stopAndSend()
							// No ACTION_UP has come yet. When it does, recordState is already
							// STATE_CANCELED, so it only reaches applyState(STATE_IDLE), which
							// returns early.
							applyState(STATE_IDLE)
						}
					}
		} catch (e: Exception) {
			Logger.d(TAG, "录音失败")
			Logger.logError(TAG, e.message, e)
			cancelRecording()
		}
	}

	/**
	 * Formats as minutes:seconds with two-digit seconds, for example 65 → "1:05" and 9 → "0:09".
	 */
	private fun formatSeconds(seconds: Int): String {
		val builder = StringBuilder()
		builder.append(seconds / 60)
		builder.append(":")
		val remainderHow = seconds % 60
		if (remainderHow > 9) {
			builder.append(remainderHow)
		} else {
			builder.append(0)
			builder.append(remainderHow)
		}
		return builder.toString()
	}

	private fun stopRecorder() {
		Logger.d(TAG, "停止录音")
		// stop() can throw, and the finally block still releases the recorder. Nulling it makes
		// later calls no-ops.
		try {
			recorder?.stop()
			Logger.d(TAG, "停止录音成功")
		} catch (e: Exception) {
			Logger.logError(TAG, e.message, e)
			Logger.d(TAG, "停止录音失败")
		} finally {
			recorder?.reset()
			recorder?.release()
			recorder = null
		}
	}

	private fun cancelRecording() {
		Logger.d(TAG, "取消录音")
		stopRecorder()
		File(fileFullName).let {
			if (it.exists()) {
				it.delete()
			}
		}
		cancelTimer()
		recordState = STATE_DISCARDED
	}

	private fun cancelTimer() {
		timerDisposable?.dispose()
		recordSeconds = 0
	}

	private fun stopAndSend() {
		Logger.d(TAG, "结束录音")
		// Order matters: sendRecording reads recordSeconds before cancelTimer sets it to 0.
		stopRecorder()
		sendRecording()
		cancelTimer()
		recordState = STATE_CANCELED
	}

	private fun sendRecording() {
		// A release before the first tick shows a toast and deletes the file instead of sending.
		if (recordSeconds <= 0) {
			ToastUtils.show(context, getString(R.string.qiju_li_room_sound_recording_cannot_less_one_second))
			toFile(fileFullName)?.delete()
			return
		}
		toFile(fileFullName).let { file ->
			if (file != null && file.exists() && file.length() > 0) {
				(activity as? ConversationActivity)?.onMessageAction(fileFullName, recordSeconds)
			}else {
				file?.delete()
			}
		}
	}

	/**
	 * Reused on every ACTION_DOWN to hold the buttons' on-screen bounds.
	 */
	private val deleteRect: Rect by lazy { Rect() }
	private val voiceRect: Rect by lazy { Rect() }

	private fun toFile(filePath: String?): File? {
		if (TextUtils.isEmpty(filePath)) {
			return null
		}
		return File(filePath)
	}

	companion object {
		/**
		 * Distinct bit values, but every comparison in this class uses equality.
		 */
		private const val STATE_IDLE: Int = 1
		private const val STATE_RECORDING: Int = 1 shl 1
		private const val STATE_CANCEL_HINT: Int = 1 shl 2
		private const val STATE_CANCELED: Int = 1 shl 3
		private const val STATE_STARTED: Int = 1 shl 4
		private const val STATE_DISCARDED: Int = 1 shl 5

		private const val WARNING_SECONDS = 55
		private const val MAX_RECORD_SECONDS = 60

		private const val TAG = "VoiceFragment"
	}

	override fun onDestroyView() {
		// Discards an in-progress recording when the views go away, so the recorder and ticker do
		// not keep running.
		if (recordState == STATE_STARTED) {
			cancelRecording()
		}
		super.onDestroyView()
	}
}
