// Plain stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi, not served here); no ad is ever filled: the error handed to the listeners.
package cn.admobiletop.adsuyi.ad.error;

public class ADSuyiError {
    /** The no-fill error every load gets here. */
    public static final ADSuyiError NO_AD = new ADSuyiError(-1, "No ad: the ADSuyi SDK is not part of this build");

    private final int code;
    private final String error;

    public ADSuyiError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "ADSuyiError{code=" + code + ", error='" + error + "'}";
    }
}
