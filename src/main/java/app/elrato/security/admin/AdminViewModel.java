/*
 * Holds the admin screen's dependencies and shared state: the SMS sender, the admin DAO, the admin
 * chosen in the list, and requestSent, which the fragment observes to show a toast. It outlives
 * view recreation.
 */
package app.elrato.security.admin;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import di.SmsSender;

import admin.tasks.AdminDao;

public final class AdminViewModel extends ViewModel {
    public final SmsSender smsSender;
    public final AdminDao adminDao;
    public Admin selectedAdmin;
    public final MutableLiveData<Boolean> requestSent;

    public AdminViewModel(SmsSender smsSender, AdminDao adminDao) {
        super();
        Intrinsics.checkNotNullParameter(smsSender, "smsSender");
        Intrinsics.checkNotNullParameter(adminDao, "adminDao");
        this.smsSender = smsSender;
        this.adminDao = adminDao;
        this.requestSent = new MutableLiveData<>();
    }
}
