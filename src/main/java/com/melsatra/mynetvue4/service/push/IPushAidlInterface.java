/*
 * Defines a three-method remote interface and its Binder plumbing for calls across processes. Stub
 * is the receiving side: a service subclasses it, and onTransact decodes each incoming Parcel by
 * transaction code and calls the matching method. Proxy is the calling side: each method writes
 * the interface token and its arguments into a Parcel, sends it with transact and reads back any
 * exception. asInterface chooses between the two, returning the local Stub when the binder lives
 * in this process and a Proxy otherwise. Proxy writes and onTransact reads must use the same codes
 * and the same argument order.
 */
package com.melsatra.mynetvue4.service.push;

public interface IPushAidlInterface extends android.os.IInterface {
    void basicTypes(int anInt, long aLong, boolean aBoolean,
                    float aFloat, double aDouble, String aString) throws android.os.RemoteException;

    void startService() throws android.os.RemoteException;

    void stopService() throws android.os.RemoteException;

    public static abstract class Stub extends android.os.Binder implements IPushAidlInterface {

        /**
         * Proxy writes this as the interface token and enforceInterface checks it, so both sides
         * must hold the same string.
         */
        private static final String DESCRIPTOR = "com.melsatra.mynetvue4.service.push.IPushAidlInterface";

        /**
         * These codes are shared by Proxy and onTransact; renumbering one side alone sends calls
         * to the wrong method.
         */
        static final int TRANSACTION_basicTypes = 1;

        static final int TRANSACTION_startService = 2;

        static final int TRANSACTION_stopService = 3;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // can return it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPushAidlInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // For a same-process binder the object is returned as is, and calls run as plain
            // method calls with no Parcel.
            if (((iin != null) && (iin instanceof IPushAidlInterface))) {
                return ((IPushAidlInterface)iin);
            }
            // A remote binder is wrapped in a new Proxy each time asInterface is called.
            return new Proxy(obj);
        }

        @Override public android.os.IBinder asBinder() {
            return this;
        }

        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
            // Answers the framework's descriptor query with this interface's name.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_basicTypes: {
                // Throws SecurityException when the parcel's token is not DESCRIPTOR, before any
                // argument is read.
                data.enforceInterface(DESCRIPTOR);
                int _arg0;
                _arg0 = data.readInt();
                long _arg1;
                _arg1 = data.readLong();
                boolean _arg2;
                // Booleans travel as ints; any nonzero value decodes to true, which matches Proxy
                // writing 1 or 0.
                _arg2 = (0 != data.readInt());
                float _arg3;
                _arg3 = data.readFloat();
                double _arg4;
                _arg4 = data.readDouble();
                String _arg5;
                _arg5 = data.readString();
                this.basicTypes(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                // Marks the reply as successful so the caller's readException returns normally.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_startService: {
                data.enforceInterface(DESCRIPTOR);
                this.startService();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_stopService: {
                data.enforceInterface(DESCRIPTOR);
                this.stopService();
                reply.writeNoException();
                return true;
            }
            }
            // Codes not listed above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPushAidlInterface {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean,
                                   float aFloat, double aDouble, String aString) throws android.os.RemoteException {
                // Parcels come from a pool and are returned to it in the finally block, even when
                // transact throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(anInt);
                    _data.writeLong(aLong);
                    _data.writeInt(((aBoolean) ? (1) : (0)));
                    _data.writeFloat(aFloat);
                    _data.writeDouble(aDouble);
                    _data.writeString(aString);
                    // Flags 0 makes a two-way call: the caller blocks until the remote onTransact
                    // returns a reply.
                    mRemote.transact(Stub.TRANSACTION_basicTypes, _data, _reply, 0);
                    // Rethrows an exception that the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startService() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_startService, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopService() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopService, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
