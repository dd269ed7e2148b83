/* Stand-in for the player SDK's page utilities (not in the first commit): the listeners the Java
   side adds to page objects, by listener reference, and the source and quality commands. */
var valsafenSdkUtils = {
    listeners: [],
    addSdkEventListener: function (type, target, ref, listener, useCapture) {
        valsafenSdkUtils.listeners.push({type: type, target: target, ref: ref, listener: listener});
        target.addEventListener(type, listener, useCapture);
    },
    removeSdkEventListener: function (type, target, ref) {
        valsafenSdkUtils.listeners = valsafenSdkUtils.listeners.filter(function (entry) {
            var match = entry.type === type && entry.target === target && entry.ref === ref;
            if (match) target.removeEventListener(type, entry.listener);
            return !match;
        });
    },
    removeAllSdkEventListeners: function (target, ref) {
        valsafenSdkUtils.listeners.filter(function (entry) {
            return entry.target === target && entry.ref === ref;
        }).forEach(function (entry) {
            valsafenSdkUtils.removeSdkEventListener(entry.type, target, ref);
        });
    },
    setSource: function (source) {
        player.source = source;
    },
    setTargetQuality: function (track, qualityIds) {
        track.targetQuality = qualityIds;
    }
};

/* The page objects that the Java side's cast, native IMA and content protection bridges call. This page
   has no cast receiver, IMA player or DRM of its own: they take what is sent and change nothing. */
function valsafenAcceptsCalls(names) {
    var object = {};
    names.forEach(function (name) { object[name] = function () {}; });
    return object;
}
var chromecastClientUpwardBridge = valsafenAcceptsCalls(['notifySessionStateChange', 'notifySessionStartSucceeded', 'notifySessionStartFailed']);
var chromecastSessionUpwardBridge = valsafenAcceptsCalls(['notifyMediaSessionStateChange', 'notifyLoadSuccess', 'notifyLoadFailed',
    'notifyMessageSuccess', 'notifyMessageError', 'notifyMessage', 'notifyVolumeChange']);
var chromecastMediaSessionUpwardBridge = valsafenAcceptsCalls(['notifySeekSuccess', 'notifySeekError', 'notifyTimeChange',
    'notifySourceChange', 'notifyMediaStatusUpdate']);
var imaAndroidAdsLoaderEventHandler = valsafenAcceptsCalls(['onAdsLoaderLoaded', 'onAdsLoaderError']);
var imaAndroidEventHandler = valsafenAcceptsCalls(['onAdEvent', 'onAdErrorEvent']);
var contentProtectionIntegrationCallbackHandler = valsafenAcceptsCalls(['handle', 'error']);
var contentProtectionIntegrationUpwardBridge = {
    // The factory of the Java side's integration uniqueId (contentProtectionIntegrationDownwardBridge
    // builds it from a DRM configuration).
    createContentProtectionIntegration: function (uniqueId) {
        return {uniqueId: uniqueId};
    }
};
