package com.cyroro.im.settings;

/**
 * Событие на изменение размера шрифта в сообщениях
 */

public class MessagesFontChangedEvent {
}
