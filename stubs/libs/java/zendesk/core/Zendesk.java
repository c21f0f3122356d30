// Stand-in for the Zendesk SDK's Zendesk (core) entry point; not the library's code. It keeps the account
// settings and identity given to it and talks to no server.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private String url;
    private String applicationId;
    private String oauthClientId;
    private Identity identity;

    public void init(Context context, String url, String applicationId, String oauthClientId) {
        this.url = url;
        this.applicationId = applicationId;
        this.oauthClientId = oauthClientId;
    }

    public boolean isInitialized() {
        return url != null && applicationId != null && oauthClientId != null;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }
}
