package testing;

import com.galvilio.onfit.app.base.EventMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.rules.ExternalResource;

/**
 * The codes of the app's EventBus messages (EventMessage) posted while a test runs, as the
 * screens that listen for them receive them: {@code @Rule public final Events events = new Events();}
 */
public class Events extends ExternalResource {
    private final List<Integer> codes = new ArrayList<>();

    @Override
    protected void before() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void after() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        codes.add(message.getEventCode());
    }

    /** Whether a message with the code was posted. */
    public boolean contains(int code) {
        return codes.contains(code);
    }
}
