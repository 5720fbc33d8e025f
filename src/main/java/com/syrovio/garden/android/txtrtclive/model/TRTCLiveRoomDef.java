/*
 * Holds a mutable configuration value that login accepts; the constructor sets its two public
 * fields, and they may be changed afterwards.
 */
package com.syrovio.garden.android.txtrtclive.model;

/**
 * Definitions used by {@link TRTCLiveRoom}.
 */
public class TRTCLiveRoomDef {

    /**
     * How the audience watches: through the CDN (at cdnPlayDomain) or straight from the room.
     */
    public static class TRTCLiveRoomConfig {
        public boolean useCDNFirst;
        public String cdnPlayDomain;

        public TRTCLiveRoomConfig(boolean useCDNFirst, String cdnPlayDomain) {
            this.useCDNFirst = useCDNFirst;
            this.cdnPlayDomain = cdnPlayDomain;
        }
    }
}
