// Stand-in for the Yospace Android SDK (com.yospace), which no public registry serves.
package com.yospace.android.xml;

public class VmapPayload {
}
