package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.download.SessionPreferences;
import app.ui.binding.CircleUserPhotoBinding;
import di.ServiceLocator;
import velvitro.reader.domain.login.UserInfo;
import velvitro.reader.utils.glide.GlideHelper;

/**
 * The user's photo in a circle, as the session stores it.
 */
public class CircleUserPhoto extends FrameLayout {

    private final CircleUserPhotoBinding binding;

    public CircleUserPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CircleUserPhotoBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Shows the session user's picture; with no user or no picture, the layout's own image stays.
     */
    public void loadPhoto() {
        UserInfo user = ServiceLocator.getLazy(SessionPreferences.class).getValue().getUserInfo2();
        if (user != null) {
            GlideHelper.getInstance().loadImage(user.getProfilePictureUrl(), binding.userImage);
        }
    }

    /**
     * Loads the photo again, after the user changed it.
     */
    public void refresh() {
        loadPhoto();
    }
}
