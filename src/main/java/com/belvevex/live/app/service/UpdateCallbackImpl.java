package com.belvevex.live.app.service;

/**
 * SensitiveUpdateService's callback: once the time of the held word list is read, asks the live
 * server (through the service's requester) for the words since then; the answer comes back to the
 * service as a SensitiveLibEvent.
 */
class UpdateCallbackImpl implements SensitiveUpdateService.UpdateCallback {

    private final SensitiveUpdateService service;

    UpdateCallbackImpl(SensitiveUpdateService service) {
        this.service = service;
    }

    @Override
    public void onUpdateFinished(long newTime) {
        service.wordStore.requestSensitiveLib(newTime);
    }
}
