/*
 * Checked exception for the net layer, with the usual message, message-plus-cause and cause-only
 * constructors.
 */
package com.melsatra.clientj.camera.control.impl.v1.net;

public class NetViewException extends Exception {
    private static final long serialVersionUID = -1586976177253303728L;

    public NetViewException( String msg ) {
        super( msg );
    }
    
    public NetViewException( String msg, Throwable t ) {
        super( msg, t );
    }
    
    public NetViewException( Throwable t ) {
        super( t );
    }
}
