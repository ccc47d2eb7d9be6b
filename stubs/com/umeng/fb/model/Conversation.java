// Stand-in for UMeng feedback's Conversation: keeps the user's and the developer's replies in memory, in order.
// sync() tells the listener, on the main looper, of the developer replies and user replies added since the
// last sync.
package com.umeng.fb.model;

import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final List<Reply> replies = new ArrayList<>();
    private int synced;

    // The live list: replies added later show up in it.
    public List<Reply> getReplyList() {
        return replies;
    }

    public void addUserReply(String content) {
        replies.add(new Reply(content, Reply.TYPE_USER_REPLY, System.currentTimeMillis()));
    }

    // What the developer's answer from UMeng's site would bring in.
    public void sync(final SyncListener listener) {
        final List<Reply> devReplies = new ArrayList<>();
        final List<Reply> userReplies = new ArrayList<>();
        for (Reply reply : replies.subList(synced, replies.size())) {
            if (Reply.TYPE_DEV_REPLY.equals(reply.type)) {
                devReplies.add(reply);
            } else {
                userReplies.add(reply);
            }
        }
        synced = replies.size();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onReceiveDevReply(devReplies);
            listener.onSendUserReply(userReplies);
        });
    }
}
