// Stand-in for the Yospace Android SDK (com.yospace), which no public registry serves.
package com.yospace.util.event;

public interface EventListener<T> {
    void handle(Event<T> event);
}
