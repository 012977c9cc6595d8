/*
 * Declares a bulk save of Timezone rows and a LiveData view of all of them.
 */
package app.info;

import androidx.lifecycle.LiveData;

import app.elrato.security.info.Timezone;

import java.util.List;

public interface TimezoneDao {
	
	void saveTimezones(List<Timezone> timezones);
	
	LiveData<List<Timezone>> observeTimezones();
	
}
