/*
 * Declares a LiveData read of one Info by id and a suspending Info insert.
 */
package app.info;

import androidx.lifecycle.LiveData;

import app.elrato.security.info.Info;

import kotlin.coroutines.Continuation;

public interface InfoDao {
	LiveData<Info> observeInfo(Long id);
	
	Object insertInfo(Info info, Continuation<? super Long> continuation);
}
