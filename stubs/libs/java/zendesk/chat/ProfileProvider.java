// Stand-in for the Zendesk Chat SDK's ProfileProvider; not the library's code.
package zendesk.chat;

import com.zendesk.service.ZendeskCallback;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The chat visitor's profile: here, the tags added to it. */
public final class ProfileProvider {
    private final Set<String> tags = new LinkedHashSet<>();

    ProfileProvider() {
    }

    public void addVisitorTags(List<String> tags, ZendeskCallback<Void> callback) {
        synchronized (this.tags) {
            this.tags.addAll(tags);
        }
        if (callback != null) callback.onSuccess(null);
    }
}
