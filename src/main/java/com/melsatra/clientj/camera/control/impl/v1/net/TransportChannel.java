/*
 * Wraps a NetViewSocket as a connection whose incoming data is read on a background thread and
 * handed to one registered sink. connect opens the socket for the channel id, and start launches
 * the reader thread. The reader loop forwards each received chunk to the sink and counts its bytes
 * until the channel stops or a receive fails. disconnect stops the loop, closes the socket and
 * reports the loss to the sink; callers and the reader thread both shut down through it.
 */
package com.melsatra.clientj.camera.control.impl.v1.net;

import com.google.common.base.Throwables;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransportChannel {
    static Logger               LOG = LoggerFactory.getLogger(TransportChannel.class.getName());
    private String              address;
    private int                 port = 0;
    private String              id;
    private String              localId;
    private long                bytesReceived = 0;
    public NetViewSocket        socket = null;
    public boolean              isInterrupted = false;
    
    private TransportSink       sink = null;
    /**
     * Volatile because disconnect clears it from another thread while the reader loop polls it.
     */
    private volatile boolean    running = false;
    private Thread              thread = null;
    
	public TransportChannel(NetViewSocket netViewSocket, String address, int port, String id, String localId){
        this.address = address;
        this.port = port;
        this.id = id;
        this.localId = localId;
        this.socket = netViewSocket;
	}
	
	public boolean connect() {
        LOG.info(String.format("Connecting to %s:%d  for %s with local id %s ", getAddress(), getPort(), getId(), getLocalId()));
        try {
            
			if(!socket.connect(getId())){
				LOG.info("Unable to connect");
				return false;
			}else{
			    LOG.info("Connected");
			    return true;
			}
		} catch (Exception e) {
			LOG.info(String.format("Unable to connect to %s:%d, reason: %s ", getAddress(), getPort(), e.getMessage()));
            LOG.warn(Throwables.getStackTraceAsString(e));
			// After an exception the channel is torn down, so a registered sink gets
			// onConnectionLost even if start was never called.
			disconnect();
			return false;
		}
	}
	
	public synchronized void disconnect() {
	    System.out.println("TransportChannel disconnect, socket: "+ socket);
		running = false; 
		if(thread != null){
		    thread.interrupt();
		    thread = null;		
		}
		

		if(socket != null)
	    socket.close();

        if(sink != null)
		sink.onConnectionLost();
		
	}

	protected void runLoop(){
		while(running){
	        if(Thread.interrupted())
	        	break;
			// Blocks until data arrives; null means the receive failed, which ends the loop.
			byte[] ret = socket.recv();
			if(ret == null){
				LOG.info(" error happend on TransSckect.. closing..");
				break;
			}
			onDataReceived(ret);
		}
		
		// The reader disconnects only if it is still the channel's current thread. When disconnect
		// already ran, thread is null, so the socket is not closed twice and no second
		// onConnectionLost is sent.
		synchronized (this) {
			if (thread == Thread.currentThread())
				disconnect();
		}
	}

	public void send(byte[] data){
		if(socket == null){
			LOG.info(" TransSckect Can't send on data on an uninitialized channel, please connect it first");
			return;
		}
		int ret = socket.send(data);
		// A short write is only logged; the caller is not told.
		if(ret != data.length)
			LOG.info("TransSckect send error");

	}
	
	public synchronized void start(){
		if(isActive()){
			return;
		}
		
		running = true;
		thread = new Thread("Transport-start-"+System.currentTimeMillis()){
			public void run() {
				// The byte counter restarts each time a new reader thread begins.
				bytesReceived = 0;
				runLoop();
			}
		};
		thread.start();
	}
	
	public boolean isActive(){
		return running && thread != null && thread.isAlive();
	}

	protected void onDataReceived(byte[] dataReceived){
		if(sink != null)
			sink.onDataReceived(dataReceived, this);
		
		bytesReceived+=dataReceived.length;
	}
	
	public long getByteReceived(){
		return bytesReceived;
	}
	
	public void addSink(TransportSink sinkIn)
	{
		sink = sinkIn;
	}
	
    /**
     * Clears the current sink, whatever argument is passed.
     */
    public void removeSink(TransportSink sinkIn)
    {
        sink = null;
    }

	
	// Getters
	 public String getAddress() {
	        return address;
	    }

	    public int getPort() {
	        return port;
	    }

	    public String getId() {
	        return id;
	    }
	    
	    public String getLocalId() {
	        return localId;
	    }
}
