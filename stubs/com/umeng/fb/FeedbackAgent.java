// Stand-in for UMeng feedback's FeedbackAgent: a small working replacement that keeps the app's one conversation
// and the user's info in memory; nothing is sent anywhere.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import java.util.Map;
import java.util.WeakHashMap;

public class FeedbackAgent {
    // One conversation and one user info per app (keyed by the application context).
    private static final Map<Context, Conversation> conversations = new WeakHashMap<>();
    private static final Map<Context, UserInfo> userInfos = new WeakHashMap<>();

    private final Context app;

    public FeedbackAgent(Context context) {
        app = context.getApplicationContext();
    }

    public Conversation getDefaultConversation() {
        synchronized (conversations) {
            Conversation conversation = conversations.get(app);
            if (conversation == null) {
                conversation = new Conversation();
                conversations.put(app, conversation);
            }
            return conversation;
        }
    }

    public void setUserInfo(UserInfo info) {
        synchronized (userInfos) {
            userInfos.put(app, info);
        }
    }

    public UserInfo getUserInfo() {
        synchronized (userInfos) {
            return userInfos.get(app);
        }
    }

    // The info is kept here already: nothing to send.
    public boolean updateUserInfo() {
        return true;
    }
}
