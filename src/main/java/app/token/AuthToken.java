package app.token;

import app.common.ObjectHelper;

/**
 * Equality and hash depend only on the token string, so two instances with the same token are
 * interchangeable as keys.
 */
public class AuthToken {
    private String token;

    @Override
    public boolean equals(Object that) {
        if(!(that instanceof AuthToken)) {
            return false;
        }
        AuthToken authToken = (AuthToken) that;
        // ObjectHelper.equal is used so a null token can be compared.
        return ObjectHelper.equal(token, authToken.token);
    }

    @Override
    public int hashCode() {
        return ObjectHelper.hashCode(token);
    }

    @Override
    public String toString() {
        return ObjectHelper.toStringHelper(this).add("token", token).toString();
    }


    public AuthToken(String token) {
        this.token = token;
    }
}
