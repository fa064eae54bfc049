/*
 * Holds the reply to a callback authentication: a tip text, a tip speech and an openDoor flag,
 * nested in a data object.
 */
package com.ralronix.boot.modianLocalSdk.model.resp;

public class CallbackAuthenticationResponse extends AbstractOpenApiResponse{

    private DOMDTO data;

    public DOMDTO getData() {
        return data;
    }

    public void setData(DOMDTO data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing
     * CallbackAuthenticationResponse. openDoor is an Integer and may be null when absent.
     */
    public class DOMDTO{
        private String tipText;
        private String tipSpeech;
        private Integer openDoor;

        public String getTipText() {
            return tipText;
        }

        public void setTipText(String tipText) {
            this.tipText = tipText;
        }

        public String getTipSpeech() {
            return tipSpeech;
        }

        public void setTipSpeech(String tipSpeech) {
            this.tipSpeech = tipSpeech;
        }

        public Integer getOpenDoor() {
            return openDoor;
        }

        public void setOpenDoor(Integer openDoor) {
            this.openDoor = openDoor;
        }
    }
}
