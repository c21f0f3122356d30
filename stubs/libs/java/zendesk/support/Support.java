// Stand-in for the Zendesk Support SDK (Support, ProviderStore, RequestProvider); not the library's code.
// Requests are recorded in memory and answered at once; nothing goes over the network.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;
import java.util.ArrayList;
import java.util.List;
import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private Zendesk zendesk;
    private final List<Request> requests = new ArrayList<>();
    private final RequestProvider requestProvider = new RequestProvider();

    public void init(Zendesk zendesk) {
        this.zendesk = zendesk;
    }

    /** The providers, or null while Support has not been given an initialised Zendesk. */
    public ProviderStore provider() {
        return zendesk != null && zendesk.isInitialized() ? new ProviderStore() : null;
    }

    public final class ProviderStore {
        public RequestProvider requestProvider() {
            return requestProvider;
        }
    }

    public final class RequestProvider {
        /** Records the request under a new id and hands it to the callback; fails without an identity. */
        public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
            if (zendesk.getIdentity() == null) {
                callback.onError(() -> "No identity set: call Zendesk.setIdentity first");
                return;
            }
            Request created;
            synchronized (requests) {
                created = new Request(String.valueOf(requests.size() + 1), request.getSubject(),
                        request.getDescription(), zendesk.getIdentity());
                requests.add(created);
            }
            callback.onSuccess(created);
        }
    }
}
