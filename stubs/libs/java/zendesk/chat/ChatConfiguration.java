// Stand-in for the Zendesk Chat SDK's ChatConfiguration; not the library's code.
package zendesk.chat;

import zendesk.configurations.Configuration;

/** Which parts of the chat screen are on. */
public final class ChatConfiguration implements Configuration {
    /**
     * Nothing reads these settings in this stub, unlike the Zendesk SDK, whose chat screen shows
     * or hides the transcript and forms by them.
     */
    private final boolean transcriptEnabled;
    private final boolean preChatFormEnabled;
    private final boolean offlineFormEnabled;

    private ChatConfiguration(boolean transcriptEnabled, boolean preChatFormEnabled, boolean offlineFormEnabled) {
        this.transcriptEnabled = transcriptEnabled;
        this.preChatFormEnabled = preChatFormEnabled;
        this.offlineFormEnabled = offlineFormEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean transcriptEnabled = true;
        private boolean preChatFormEnabled = true;
        private boolean offlineFormEnabled = true;

        public Builder withTranscriptEnabled(boolean enabled) {
            transcriptEnabled = enabled;
            return this;
        }

        public Builder withPreChatFormEnabled(boolean enabled) {
            preChatFormEnabled = enabled;
            return this;
        }

        public Builder withOfflineFormEnabled(boolean enabled) {
            offlineFormEnabled = enabled;
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration(transcriptEnabled, preChatFormEnabled, offlineFormEnabled);
        }
    }
}
