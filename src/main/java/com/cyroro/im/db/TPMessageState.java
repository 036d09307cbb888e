package com.cyroro.im.db;

/**
 * Plain int codes. Changing a value changes the meaning of any code already stored or compared.
 */
public interface TPMessageState {
    int UNKNOWN = 0;
    int DRAFT = 1;
    int SENDING_REGISTERED = 2;
    int SENDING_UPLOADING = 3;
    int SENDING = 4;
    int FAILED = 5;
    int SENT = 6;
    int SENT_REGISTERED = 7; // registered on the server
    int SENT_DOWNLOADING = 8; // downloading from the server
    int READ = 9;
    int READ_DOWNLOADING = 10; // downloading from the server
}
