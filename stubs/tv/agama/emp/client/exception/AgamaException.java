// Stand-in for the Agama EMP client SDK (tv.agama.emp.client), which no public registry serves.
package tv.agama.emp.client.exception;

public class AgamaException extends Exception {

    public AgamaException(String message) {
        super(message);
    }
}
