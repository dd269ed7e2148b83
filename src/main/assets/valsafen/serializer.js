/* Stand-in for the player SDK's page serializer (not in the first commit): turns page objects
   into the JSON the Java side reads. */
var AndroidSdkSerializer = {
    jsonToString: function (object) {
        return JSON.stringify(object);
    },
    timeRangesToArray: function (ranges) {
        var result = [];
        for (var i = 0; ranges && i < ranges.length; i++) {
            result.push({start: ranges.start(i), end: ranges.end(i)});
        }
        return result;
    },
    adReplacer: function (ad) {
        return ad ? JSON.parse(JSON.stringify(ad)) : null;
    },
    adBreakReplacer: function (adBreak) {
        return adBreak ? JSON.parse(JSON.stringify(adBreak)) : null;
    }
};
