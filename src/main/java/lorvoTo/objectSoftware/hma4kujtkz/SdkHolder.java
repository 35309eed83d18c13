/*
 * Creates the single PlatformSdk when this class is first loaded.
 */
package lorvoTo.objectSoftware.hma4kujtkz;

class SdkHolder {

    static PlatformSdk instance = new PlatformSdk();

    private SdkHolder(){
    }
}
