/* Stand-in for the Audience Network SDK (no registry here serves it): any ad that a listener hears of. */
package com.facebook.ads;

public interface Ad {
}
