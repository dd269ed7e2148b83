/*
 * Makes a java.net.HttpCookie storable through Java serialization by writing its attributes by
 * hand. writeObject emits the attributes of the cookie field in a fixed order, and readObject
 * reads them back in that same order into a new restoredCookie. getCookie prefers that restored
 * copy over the original. Both cookie fields are transient, so only this custom stream format
 * carries the data.
 */
package app.support;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;
import java.util.Date;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
@Deprecated
public class SerializableCookie implements Serializable {
    /**
     * A fixed serialVersionUID keeps existing streams readable after this class is recompiled.
     */
    public static final long serialVersionUID =6374381828722046732L;
    public transient HttpCookie cookie;
    public transient HttpCookie restoredCookie;

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Name and value come first because the HttpCookie constructor needs them; every later
        // read must follow writeObject's order exactly, or values land in the wrong attributes.
        this.restoredCookie = new HttpCookie((String) in.readObject(), (String) in.readObject());
        this.restoredCookie.setComment((String) in.readObject());
        this.restoredCookie.setDomain((String) in.readObject());
        // If readLong throws IOException, the stream is read as holding a Date object, and its
        // epoch milliseconds divided by 1000 become the max age; for example, 5,000 ms gives 5.
        try {
            this.restoredCookie.setMaxAge(in.readLong());
        } catch (IOException e) {
            // fall back to an expiry stored as a Date
            this.restoredCookie.setMaxAge((((Date) in.readObject()).getTime() / 1000L));
        }
        this.restoredCookie.setPath((String) in.readObject());
        this.restoredCookie.setVersion(in.readInt());
        this.restoredCookie.setSecure(in.readBoolean());
        // The last three attributes are optional: an IOException while reading them is swallowed,
        // so any of them not yet read keep HttpCookie's defaults while the rest of the cookie
        // stays intact.
        try {
            this.restoredCookie.setCommentURL((String) in.readObject());
            this.restoredCookie.setDiscard(in.readBoolean());
            this.restoredCookie.setPortlist((String) in.readObject());
        } catch (IOException e) {
            // these fields may be missing from the stream
        }
    }

    private void writeObject(ObjectOutputStream out)
            throws IOException {
        // cookie must be set before serialization, since every write dereferences it; the order
        // here defines the stream format that readObject consumes.
        out.writeObject(this.cookie.getName());
        out.writeObject(this.cookie.getValue());
        out.writeObject(this.cookie.getComment());
        out.writeObject(this.cookie.getDomain());
        out.writeLong(this.cookie.getMaxAge());
        out.writeObject(this.cookie.getPath());
        out.writeInt(this.cookie.getVersion());
        out.writeBoolean(this.cookie.getSecure());
        out.writeObject(this.cookie.getCommentURL());
        out.writeBoolean(this.cookie.getDiscard());
        out.writeObject(this.cookie.getPortlist());
    }

    /**
     * Returns the deserialized copy when one exists, otherwise the directly set cookie; after
     * deserialization, cookie itself stays null because it is transient and readObject never
     * assigns it.
     */
    public HttpCookie getCookie() {
        if (this.restoredCookie != null) {
            return this.restoredCookie;
        }
        return this.cookie;
    }
}
