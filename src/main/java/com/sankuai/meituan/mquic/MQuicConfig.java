/*
 * Holds the QUIC tuning values that MQuicManager.setQuicConfig passes in one call to
 * MQuicAsyncClientV2.nativeSetConfigV2. The values are grouped into three inner objects:
 * client-specific options, transport parameters and congestion-control settings. The constructor
 * creates one object for each group, callers reach them through the getters, and they fill them
 * with the setters. The statics at the top are shared by the whole process and are separate from
 * any config instance. Many setters first ask PatchProxy whether a patch replaces them; when one
 * does, the patch runs and the plain assignment is skipped.
 */
package com.sankuai.meituan.mquic;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Each instance owns its three group objects. The groups are non-static inner classes, so they can
 * only be created through an MQuicConfig instance, as the constructor does.
 */
public class MQuicConfig {
    /**
     * The PatchProxy checks in the outer class look this field up to decide whether a patch
     * replaces a method. Each inner class has its own field of the same name for its own setters.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These four statics belong to the class, not to an instance, so every MQuicConfig and every
     * other caller sees one shared value. Neither the constructor nor any setter here changes
     * them.
     */
    public static boolean quicClientV2Enable = false;
    public static int loopNum = 0;
    public static boolean quicImplV2Enable = false;
    public static boolean switchSocketCb = false;


    /**
     * Assigned by the constructor and never reassigned in this class. It is public, so a caller
     * can still replace it or set it to null directly.
     */
    public ClientCustomConfig clientCustomConfig;

    public TransportConfig transportConfig;

    public CongestionConfig congestionConfig;

    /**
     * Client-side options. Most fields start at the Java defaults (0 or false); a few have
     * explicit starting values. Every setter here assigns directly, with no PatchProxy check and
     * no validation.
     */
    public class ClientCustomConfig {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int max_write_pkt_cnt_;
        public boolean enable_report_connect_errno_;
        public boolean enable_jni_opt_;
        public int connect_retry_interval_ = 0;
        public int connect_retry_count_ = 0;
        public boolean enable_log_send_errno_;
        public boolean enable_report_connect_trace_;
        public boolean enable_write_log_;
        public int cwnd_init_open_ = 0;
        public int pto_ratio_ = 0;
        public int disable_clear_cid_ = 0;
        public int abtest_index_ = 0;
        /**
         * The only numeric field in this group that starts nonzero, so an untouched config carries
         * 1 here, not 0.
         */
        public int server_abtest_ = 1;

        public boolean enable_free_ECC_;

        public int psk_interval_;

        public int keep_alive_interval_;

        /**
         * Starts as a non-null empty string, unlike a reference field with no initializer. The
         * setter stores whatever it is given, null included.
         */
        public String socket_retry_errno_ = "";
        public int socket_retry_count_;
        /**
         * Stores the value with no bounds check, so zero or negative counts pass through unchanged
         * to whatever reads the config.
         */
        public void setMax_write_pkt_cnt_(int max_write_pkt_cnt_) {
            this.max_write_pkt_cnt_ = max_write_pkt_cnt_;
        }

        public void setEnable_report_connect_errno_(boolean enable_report_connect_errno_) {
            this.enable_report_connect_errno_ = enable_report_connect_errno_;
        }

        public void setEnable_jni_opt_(boolean enable_jni_opt_) {
            this.enable_jni_opt_ = enable_jni_opt_;
        }

        public void setConnect_retry_interval_(int connect_retry_interval_) {
            this.connect_retry_interval_ = connect_retry_interval_;
        }

        public void setConnect_retry_count_(int connect_retry_count_) {
            this.connect_retry_count_ = connect_retry_count_;
        }

        public void setEnable_log_send_errno_(boolean enable_log_send_errno_) {
            this.enable_log_send_errno_ = enable_log_send_errno_;
        }

        public void setEnable_report_connect_trace_(boolean enable_report_connect_trace_) {
            this.enable_report_connect_trace_ = enable_report_connect_trace_;
        }

        public void setEnable_write_log_(boolean enable_write_log_) {
            this.enable_write_log_ = enable_write_log_;
        }

        public void setCwnd_init_open_(int cwnd_init_open_) {
            this.cwnd_init_open_ = cwnd_init_open_;
        }

        public void setPto_ratio_(int pto_ratio_) {
            this.pto_ratio_ = pto_ratio_;
        }

        public void setDisable_clear_cid_(int disable_clear_cid_) {
            this.disable_clear_cid_ = disable_clear_cid_;
        }

        public void setAbtest_index_(int abtest_index_) {
            this.abtest_index_ = abtest_index_;
        }

        public void setServer_abtest_(int server_abtest_) {
            this.server_abtest_ = server_abtest_;
        }

        public void setEnable_free_ECC_(boolean enable_free_ECC_) {
            this.enable_free_ECC_ = enable_free_ECC_;
        }

        public void setPsk_interval_(int psk_interval_) {
            this.psk_interval_ = psk_interval_;
        }

        public void setKeep_alive_interval_(int keep_alive_interval_) {
            this.keep_alive_interval_ = keep_alive_interval_;
        }

        public void setSocket_retry_errno_(String socket_retry_errno_) {
            this.socket_retry_errno_ = socket_retry_errno_;
        }

        public void setSocket_retry_count_(int socket_retry_count_) {
            this.socket_retry_count_ = socket_retry_count_;
        }
    }

    /**
     * Transport parameters. Every long-valued setter goes through PatchProxy, while the two
     * boolean setters, for active migration and 0-RTT, assign directly.
     */
    public class TransportConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * No field in this group has an initializer, so every long starts at 0 and both flags
         * start at false until a setter runs.
         */
        public long max_idle_timeout_;
        public long max_retransmit_duration_;
        public long initial_max_stream_data_bidi_local_;
        public long initial_max_stream_data_bidi_remote_;
        public long max_ack_delay_;
        public long initial_max_stream_data_uni_;
        public long initial_max_data_;
        public long initial_max_streams_bidi_;
        public long initial_max_streams_uni_;
        public boolean disable_active_migration_;
        public long active_connection_id_limit_;
        public boolean enable_0_rtt_; // 0rtt
        public void setMax_idle_timeout_(long max_idle_timeout_) {
            // The argument is boxed into an Object[] so a patch can receive it. If PatchProxy
            // reports a patch, accessDispatch runs it and this field is left to the patch;
            // otherwise the plain assignment runs. Each patched setter below repeats this pattern
            // with its own method id.
            if (PatchProxy.isSupport(new Object[]{max_idle_timeout_}, this, changeQuickRedirect, 13653000)) {
                PatchProxy.accessDispatch(new Object[]{max_idle_timeout_}, this, changeQuickRedirect, 13653000);
            } else {
                this.max_idle_timeout_ = max_idle_timeout_;
            }
        }

        public void setInitial_max_data_(long initial_max_data_) {
            if (PatchProxy.isSupport(new Object[]{initial_max_data_}, this, changeQuickRedirect, 13341752)) {
                PatchProxy.accessDispatch(new Object[]{initial_max_data_}, this, changeQuickRedirect, 13341752);
            } else {
                this.initial_max_data_ = initial_max_data_;
            }
        }

        public void setInitial_max_stream_data_bidi_local_(long initial_max_stream_data_bidi_local_) {
            if (PatchProxy.isSupport(new Object[]{initial_max_stream_data_bidi_local_}, this, changeQuickRedirect, 12742384)) {
                PatchProxy.accessDispatch(new Object[]{initial_max_stream_data_bidi_local_}, this, changeQuickRedirect, 12742384);
            } else {
                this.initial_max_stream_data_bidi_local_ = initial_max_stream_data_bidi_local_;
            }
        }

        public void setInitial_max_stream_data_bidi_remote_(long initial_max_stream_data_bidi_remote_) {
            if (PatchProxy.isSupport(new Object[]{initial_max_stream_data_bidi_remote_}, this, changeQuickRedirect, 9691195)) {
                PatchProxy.accessDispatch(new Object[]{initial_max_stream_data_bidi_remote_}, this, changeQuickRedirect, 9691195);
            } else {
                this.initial_max_stream_data_bidi_remote_ = initial_max_stream_data_bidi_remote_;
            }
        }

        public void setInitial_max_streams_bidi_(long initial_max_streams_bidi_) {
            if (PatchProxy.isSupport(new Object[]{initial_max_streams_bidi_}, this, changeQuickRedirect, 275994)) {
                PatchProxy.accessDispatch(new Object[]{initial_max_streams_bidi_}, this, changeQuickRedirect, 275994);
            } else {
                this.initial_max_streams_bidi_ = initial_max_streams_bidi_;
            }
        }

        public void setInitial_max_stream_data_uni_(long initial_max_stream_data_uni_) {
            if (PatchProxy.isSupport(new Object[]{initial_max_stream_data_uni_}, this, changeQuickRedirect, 11114698)) {
                PatchProxy.accessDispatch(new Object[]{initial_max_stream_data_uni_}, this, changeQuickRedirect, 11114698);
            } else {
                this.initial_max_stream_data_uni_ = initial_max_stream_data_uni_;
            }
        }

        public void setInitial_max_streams_uni_(long initial_max_streams_uni_) {
            if (PatchProxy.isSupport(new Object[]{initial_max_streams_uni_}, this, changeQuickRedirect, 4148979)) {
                PatchProxy.accessDispatch(new Object[]{initial_max_streams_uni_}, this, changeQuickRedirect, 4148979);
            } else {
                this.initial_max_streams_uni_ = initial_max_streams_uni_;
            }
        }

        public void setDisable_active_migration_(boolean disable_active_migration_) {
            this.disable_active_migration_ = disable_active_migration_;
        }

        public void setMax_ack_delay_(long max_ack_delay_) {
            if (PatchProxy.isSupport(new Object[]{max_ack_delay_}, this, changeQuickRedirect, 4293957)) {
                PatchProxy.accessDispatch(new Object[]{max_ack_delay_}, this, changeQuickRedirect, 4293957);
            } else {
                this.max_ack_delay_ = max_ack_delay_;
            }
        }

        public void setActive_connection_id_limit_(long active_connection_id_limit_) {
            if (PatchProxy.isSupport(new Object[]{active_connection_id_limit_}, this, changeQuickRedirect, 4233909)) {
                PatchProxy.accessDispatch(new Object[]{active_connection_id_limit_}, this, changeQuickRedirect, 4233909);
            } else {
                this.active_connection_id_limit_ = active_connection_id_limit_;
            }
        }

        /**
         * The only field getter in the three groups; every other field is read straight from its
         * public declaration.
         */
        public boolean isEnable_0_rtt_() {
            return enable_0_rtt_;
        }

        public void setEnable_0_rtt_(boolean enable_0_rtt_) {
            this.enable_0_rtt_ = enable_0_rtt_;
        }

        public void setMax_retransmit_duration_(long max_retransmit_duration_) {
            if (PatchProxy.isSupport(new Object[]{max_retransmit_duration_}, this, changeQuickRedirect, 9166842)) {
                PatchProxy.accessDispatch(new Object[]{max_retransmit_duration_}, this, changeQuickRedirect, 9166842);
            } else {
                this.max_retransmit_duration_ = max_retransmit_duration_;
            }
        }
    }

    /**
     * Congestion-control settings. Every int-valued setter assigns directly, while every
     * long-valued one (init_cwnd_, initial_rtt_, ack_thresh_, max_udp_payload_size_) goes through
     * the PatchProxy check.
     */
    public class CongestionConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * As in the transport group, nothing here has an initializer, so all values start at 0
         * until set.
         */
        public int cc_algo_;
        public long init_cwnd_;
        public int use_app_limit_;
        public int use_adaptive_reorder_threshold_;
        public int use_dynamic_switch_cc_algo_;
        public long initial_rtt_;
        public int use_min_rtt_expire;
        public long ack_thresh_;
        public long max_udp_payload_size_;
        public void setCc_algo_(int cc_algo_) {
            this.cc_algo_ = cc_algo_;
        }

        public void setInit_cwnd_(long init_cwnd_) {
            if (PatchProxy.isSupport(new Object[]{init_cwnd_}, this, changeQuickRedirect, 8487794)) {
                PatchProxy.accessDispatch(new Object[]{init_cwnd_}, this, changeQuickRedirect, 8487794);
            } else {
                this.init_cwnd_ = init_cwnd_;
            }
        }

        public void setUse_app_limit_(int use_app_limit_) {
            this.use_app_limit_ = use_app_limit_;
        }

        public void setUse_adaptive_reorder_threshold_(int use_adaptive_reorder_threshold_) {
            this.use_adaptive_reorder_threshold_ = use_adaptive_reorder_threshold_;
        }

        public void setUse_dynamic_switch_cc_algo_(int use_dynamic_switch_cc_algo_) {
            this.use_dynamic_switch_cc_algo_ = use_dynamic_switch_cc_algo_;
        }

        public void setInitial_rtt_(long initial_rtt_) {
            if (PatchProxy.isSupport(new Object[]{initial_rtt_}, this, changeQuickRedirect, 15120916)) {
                PatchProxy.accessDispatch(new Object[]{initial_rtt_}, this, changeQuickRedirect, 15120916);
            } else {
                this.initial_rtt_ = initial_rtt_;
            }
        }

        public void setUse_min_rtt_expire(int use_min_rtt_expire) {
            this.use_min_rtt_expire = use_min_rtt_expire;
        }

        public void setAck_thresh_(long ack_thresh_) {
            if (PatchProxy.isSupport(new Object[]{ack_thresh_}, this, changeQuickRedirect, 11087073)) {
                PatchProxy.accessDispatch(new Object[]{ack_thresh_}, this, changeQuickRedirect, 11087073);
            } else {
                this.ack_thresh_ = ack_thresh_;
            }
        }

        public void setMax_udp_payload_size_(long max_udp_payload_size_) {
            if (PatchProxy.isSupport(new Object[]{max_udp_payload_size_}, this, changeQuickRedirect, 4611433)) {
                PatchProxy.accessDispatch(new Object[]{max_udp_payload_size_}, this, changeQuickRedirect, 4611433);
            } else {
                this.max_udp_payload_size_ = max_udp_payload_size_;
            }
        }
    }

    /**
     * When a patch takes over, the early return skips all three allocations, so the group fields
     * stay null unless the patch sets them. On the normal path each instance gets fresh group
     * objects, never shared with another MQuicConfig.
     */
    public MQuicConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11338068)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11338068);
            return;
        }
        clientCustomConfig = new ClientCustomConfig();
        transportConfig = new TransportConfig();
        congestionConfig = new CongestionConfig();
    }

    /**
     * Returns the live group object held by this config, so setters called on the result change
     * this config directly.
     */
    public TransportConfig getTransportConfig() {
        return transportConfig;
    }

    public CongestionConfig getCongestionConfig() {
        return congestionConfig;
    }

    public ClientCustomConfig getClientCustomConfig() {
        return clientCustomConfig;
    }
}
