// Stand-in for the Zendesk Chat SDK (Chat, ChatProvidersConfiguration's providers); not the library's code.
// Visitor tags are kept in memory and the callback answered at once; nothing goes over the network.
package zendesk.chat;

public enum Chat {
    INSTANCE;

    private final ProfileProvider profileProvider = new ProfileProvider();

    public Providers providers() {
        return new Providers();
    }

    public final class Providers {
        public ProfileProvider profileProvider() {
            return profileProvider;
        }
    }
}
