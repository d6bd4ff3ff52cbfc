/* Stand-in for the ironSource mediation SDK (no registry here serves it): a named placement. */
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String name;

    /**
     * Keeps only a name, while the real Placement also carries a reward name and amount.
     */
    public Placement(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
