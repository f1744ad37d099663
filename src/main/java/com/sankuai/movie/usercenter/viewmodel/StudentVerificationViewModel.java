/*
 * submit subscribes to the repository's upload-then-verify chain and posts a VerifyResult to
 * result, carrying either the answer or the error. The subscription is kept so that onCleared can
 * stop a request still running when the view model is cleared.
 */
package com.sankuai.movie.usercenter.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.drarevel.utils.rx.RxUtils;
import com.sankuai.movie.usercenter.model.StudentVerificationResult;
import com.sankuai.movie.usercenter.repo.StudentVerificationRepository;

import rx.Subscription;

/**
 * Submits a captured verification page and keeps the answer (or the error) as live data.
 */
public class StudentVerificationViewModel extends AndroidViewModel {
    /**
     * submit fills data on success and error on failure, leaving the other one null.
     */
    public static class VerifyResult {
        public final StudentVerificationResult data;
        public final Throwable error;

        public VerifyResult(StudentVerificationResult data, Throwable error) {
            this.data = data;
            this.error = error;
        }

        public StudentVerificationResult getData() {
            return data;
        }

        public Throwable getError() {
            return error;
        }
    }

    public final MutableLiveData<VerifyResult> result = new MutableLiveData<>();
    public final StudentVerificationRepository repository;
    /**
     * Only the latest subscription from submit is kept, and it is the one onCleared unsubscribes.
     */
    public Subscription subscription;

    public StudentVerificationViewModel(Application application) {
        super(application);
        this.repository = new StudentVerificationRepository(application);
    }

    public MutableLiveData<VerifyResult> getResult() {
        return result;
    }

    public void submit(byte[] image) {
        // A new VerifyResult is set for each answer, so observers are notified even when the
        // answer matches the previous one.
        this.subscription = RxUtils.subscribe(this.repository.submit(image),
                data -> this.result.setValue(new VerifyResult(data, null)),
                error -> this.result.setValue(new VerifyResult(null, error)), null);
    }

    @Override
    protected void onCleared() {
        // Null when submit was never called.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
    }
}
