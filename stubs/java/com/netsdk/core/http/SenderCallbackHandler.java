package com.netsdk.core.http;

import com.netsdk.core.Message;

/** Stands in for the netsdk HTTP client's SenderCallbackHandler: gets the reply with its Message. */
public abstract class SenderCallbackHandler {
    Message message;

    public void setMessage(Message message) {
        this.message = message;
    }

    public abstract void onSuccess(String reply, Message message);

    public abstract void onFailure(Exception error, Message message);
}
