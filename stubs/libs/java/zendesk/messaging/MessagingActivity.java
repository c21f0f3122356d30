// Stand-in for the Zendesk Messaging SDK's MessagingActivity; not the library's code. It is a plain screen that
// names the engines it was opened with: there is no chat service behind it.
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import java.util.ArrayList;
import zendesk.configurations.Configuration;

public class MessagingActivity extends Activity {
    private static final String EXTRA_ENGINES = "zendesk.messaging.ENGINES";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> engines = getIntent().getStringArrayListExtra(EXTRA_ENGINES);
        TextView text = new TextView(this);
        text.setText(engines == null ? "" : String.join(", ", engines));
        setContentView(text);
    }

    public static final class Builder {
        private final ArrayList<String> engines = new ArrayList<>();

        public Builder withEngines(Engine... engines) {
            for (Engine engine : engines) this.engines.add(engine.getId());
            return this;
        }

        public void show(Context context, Configuration... configurations) {
            Intent intent = new Intent(context, MessagingActivity.class).putStringArrayListExtra(EXTRA_ENGINES, engines);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
