/* Stand-in for the ironSource mediation SDK (no registry here serves it): why a load or show failed. */
package com.ironsource.mediationsdk.logger;

/**
 * Keeps only a message, while the real class also carries an error code.
 */
public class IronSourceError {
    private final String message;

    public IronSourceError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
