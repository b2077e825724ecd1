/*
 * Wraps one token string as a value: equality, hash code and string form all come from that single
 * field, so two instances with equal strings, or both null, compare equal.
 */
package app.token;

import com.google.android.gms.common.internal.Objects;

public class AuthToken {
    private String token;

    @Override
    public boolean equals(Object that) {
        if(!(that instanceof AuthToken)) {
            return false;
        }
        AuthToken authToken = (AuthToken) that;
        // Objects.equal is used so a null token can be compared.
        return Objects.equal(token, authToken.token);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(token);
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add("token", token).toString();
    }


    public AuthToken(String token) {
        this.token = token;
    }
}
