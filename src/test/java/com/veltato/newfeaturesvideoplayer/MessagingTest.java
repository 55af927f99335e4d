/*
 * Feeds messages straight into the messaging service's receive callback and reads back what the
 * notification manager's shadow holds. A message with a notification part must post one whose tap
 * opens the start screen, while a data-only message must post nothing.
 */
package com.veltato.newfeaturesvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.veltato.newfeaturesvideoplayer.dashboard.StartActivity;
import com.veltato.newfeaturesvideoplayer.services.MyMessagingService;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

public class MessagingTest extends AppTest {

    @Test
    public void notificationMessagePostsANotificationThatOpensTheMainScreen() {
        MyMessagingService service = Robolectric.setupService(MyMessagingService.class);
        // The title and body shown come from the notification part; the data map alone carries
        // only a topic.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("topic", "general"),
                new RemoteMessage.Notification("New videos", "Watch them now")));

        // The service posts under id 999, so the lookup by that id finds it.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(999);
        assertEquals("New videos", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Watch them now", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent must start an activity, not send a broadcast or start a service.
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        MyMessagingService service = Robolectric.setupService(MyMessagingService.class);
        // A null notification part makes this a data-only message.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("topic", "general"), null));

        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // A size of 0 shows nothing was posted under any id.
        assertEquals(0, notifications.size());
    }
}
