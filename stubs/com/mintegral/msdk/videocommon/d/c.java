/* Stand-in for the reward SDK that PreloadTask belongs to (no registry here serves it): the preload
 * callback type; nothing calls it here. */
package com.mintegral.msdk.videocommon.d;

public interface c {
}
