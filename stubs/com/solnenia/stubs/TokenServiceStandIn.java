/*
 * Stand-in for the token service of Firebase Cloud Messaging (Firebase's servers and Google Play
 * services), which can't be reached here. Registered through Firebase's component discovery (see
 * AndroidManifest.xml) as the optional FirebaseInstanceIdInternal that the real FirebaseMessaging
 * uses when one is present: it issues a new random token when it holds none and forgets it on
 * deleteToken, with no network.
 */
package com.solnenia.stubs;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class TokenServiceStandIn implements FirebaseInstanceIdInternal, ComponentRegistrar {

    private final String id = UUID.randomUUID().toString();
    private final List<NewTokenListener> listeners = new ArrayList<>();
    private String token;

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.of(FirebaseInstanceIdInternal.class, this));
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
            for (NewTokenListener listener : listeners) {
                listener.onNewToken(token);
            }
        }
        return token;
    }

    @Override
    public Task<String> getTokenTask() {
        return Tasks.forResult(getToken());
    }

    /**
     * senderId and scope are ignored and the single token is just dropped locally, unlike the real
     * instance ID service, which revokes the token for that sender and scope on the server.
     */
    @Override
    public synchronized void deleteToken(String senderId, String scope) {
        token = null;
    }

    @Override
    public synchronized void addNewTokenListener(NewTokenListener listener) {
        listeners.add(listener);
    }
}
