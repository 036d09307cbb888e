package com.cyroro.im.sdk.service;

import com.cyroro.im.model.None;
import com.cyroro.im.sdk.model.ActiveSession;

import java.util.List;

import rx.Observable;

/**
 * Сервис для взаимодействия с сессиями клиентов
 */
public interface SessionsService {
    /**
     * Возвращает активные сессии
     */
    Observable<List<ActiveSession>> getActiveSessions();

    /**
     * Закрывает указанную сессию
     */
    Observable<None> terminateSession(ActiveSession session);

    /**
     * Сбрасывает авторизации
     */
    Observable<None> resetAuthorizations();
}
