package com.drarevel.ktx.scenes.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData

/**
 * ClassName: BackupLiveData
 * Description: Do a backup for the data update
 */
public open class BackupLiveData<T>: MutableLiveData<T?> {
    /**
     * Volatile because postValue may run on a background thread while getValue reads on another.
     */
    @Volatile
    private var data: T? = null
    
    /**
     * Creates the LiveData with an initial value, which is also kept as the backup
     */
    @MainThread
    public constructor(value: T) : super(value) {
        // The super constructor stores the value without calling setValue, so the backup has to be
        // set here as well.
        this.data = value
    }
    
    public constructor() : super()
    
    /**
     * Returns the backup, which postValue updates at once, so a posted value is visible here
     * before observers see it.
     */
    public override fun getValue(): T? {
        return data
    }
    
    @MainThread
    public override fun setValue(value: T?) {
        backup(value)
        super.setValue(value)
    }
    
    public override fun postValue(value: T?) {
        backup(value)
        super.postValue(value)
    }
    
    private fun backup(value: T?) {
        this.data = value
    }
    
    
}
