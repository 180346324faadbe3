package com.velrivia.asyncTasks;

import com.velrivia.interfaces.SuccessListener;

/** The loaders whose listener gets only the status and the message. */
class SuccessTask extends ApiTask {

    private final SuccessListener listener;

    SuccessTask(SuccessListener listener, String request) {
        super(request, listener::onStart);
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(String success) {
        listener.onEnd(success, status, message);
    }
}
