package cn.ixlara.com.util.logininterceptor;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a login-gated action asked for, carried through the login screen: an intent for a screen
 * (it names a component) or a broadcast (it names only an action), or nothing when the login
 * screen itself was asked for. The login screen invokes it once the user has logged in.
 */
public class LoginCarrier implements Parcelable {
    private final Intent next;

    public LoginCarrier(Intent next) {
        this.next = next;
    }

    /**
     * Opens the screen or sends the broadcast; does nothing when no intent was carried.
     */
    public void invoke(Context context) {
        if (next == null) {
            return;
        }
        if (next.getComponent() != null) {
            context.startActivity(next);
        } else {
            context.sendBroadcast(next);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(next, flags);
    }

    public static final Creator<LoginCarrier> CREATOR = new Creator<LoginCarrier>() {
        @Override
        public LoginCarrier createFromParcel(Parcel source) {
            return new LoginCarrier((Intent) source.readParcelable(Intent.class.getClassLoader()));
        }

        @Override
        public LoginCarrier[] newArray(int size) {
            return new LoginCarrier[size];
        }
    };
}
