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
