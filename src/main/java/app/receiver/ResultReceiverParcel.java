/*
 * Carries an IResultReceiver across a Parcel as a strong binder. Reading resolves the binder to a
 * local object when the interface lives in the same process, and otherwise to a proxy. Writing
 * first creates a local stub if no receiver exists yet, so every written parcel holds a non-null
 * binder.
 */
package app.receiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

@SuppressLint("BanParcelableUsage")
public class ResultReceiverParcel implements Parcelable
{
    /**
     * Parcel unmarshalling calls this creator to rebuild instances through the Parcel constructor.
     */
    public static final Creator<ResultReceiverParcel> CREATOR = new Creator()
    {
        public Object createFromParcel(Parcel parcel)
        {
            return new ResultReceiverParcel(parcel);
        }
    
        public Object[] newArray(int size)
        {
            return new ResultReceiverParcel[size];
        }
    };
    
    public IResultReceiver resultReceiver;

    public ResultReceiverParcel(Parcel parcel)
    {
        IResultReceiver resultReceiver;
        IBinder binder = parcel.readStrongBinder();
        if(binder == null)
        {
            resultReceiver = null;
        }
        else
        {
            // queryLocalInterface returns non-null only when the binder is a local object for that
            // descriptor, letting same-process calls skip the proxy.
            IInterface iInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if(iInterface != null && iInterface instanceof IResultReceiver)
            {
                resultReceiver = (IResultReceiver)iInterface;
            }
            else
            {
                resultReceiver = new IResultReceiver.Stub.Proxy(binder);
            }
        }

        this.resultReceiver = resultReceiver;
    }

    public void onReceiveResult(int resultCode, Bundle resultData)
    {
    }

    public int describeContents()
    {
        return 0;
    }

    public class ReceiverStub extends IResultReceiver.Stub
    {
    }

    public void writeToParcel(Parcel out, int flags)
    {
        // Locking on the instance keeps two concurrent writes from each creating their own stub.
        synchronized(ResultReceiverParcel.this)
        {
            // Create a local binder lazily when none was read from a parcel.
            if(resultReceiver == null)
                resultReceiver = new ReceiverStub();

            out.writeStrongBinder(resultReceiver.asBinder());
            return;
        }
    }
}
