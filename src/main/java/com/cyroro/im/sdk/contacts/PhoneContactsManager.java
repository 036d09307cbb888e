package com.cyroro.im.sdk.contacts;

import com.cyroro.im.common.ThreadFactoryBuilder;
import com.cyroro.im.model.peer.User;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import rx.Observable;

/**
 * Access to the device phonebook. The executor field is implicitly public, static and final: it is
 * created once when the interface is initialized and shared by all implementations. It has a
 * single thread, so tasks run one at a time in submission order, and its thread names start with
 * "phonebook".
 */
public interface PhoneContactsManager {
    /**
     * @param phoneNumber phone number of the contact
     */
    void addContact(String phoneNumber);

    /**
     * @param phoneNumber phone number of the contact
     * @return Observable with contact name
     */
    Observable<String> loadContactName(String phoneNumber);

    /**
     * @param phoneNumber phone number of the contact
     * @param contactName contact name
     * @return Observable with contact id
     */
    Observable<Long> lookupContactId(String phoneNumber, String contactName);
    /**
     * @return Observable with contact info for all contacts
     */
    Observable<ContactsInfo> loadContactsInfo();

    /**
     * @param users user list
     */
    void updateUsers(List<User> users);

    /**
     * @param users user list
     */
    void removeUsers(List<User> users);

    /**
     * @param phoneNumber phone number of the contact
     */
    void removeContact(String phoneNumber);

    /**
     * Executor for working with contacts
     */
    ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(
            new ThreadFactoryBuilder().setNamePrefix("phonebook").build()
    );
}
