/* Stand-in for the player SDK's page event processors (not in the first commit): turn page
   events into the JSON the Java event factories read, and number the tracks and cues the Java
   side mirrors (valsafenEventProcessors.objectMirroringMap.get(id) names them in scripts). */
var valsafenEventProcessors = (function () {
    function MirroringMap() {
        this.ids = new Map();
        this.objects = new Map();
    }
    MirroringMap.prototype.add = function (object) {
        if (!this.ids.has(object)) {
            var id = MirroringMap.nextId++;
            this.ids.set(object, id);
            this.objects.set(id, object);
        }
        return this.ids.get(object);
    };
    MirroringMap.prototype.get = function (id) {
        return this.objects.get(id);
    };
    MirroringMap.prototype.remove = function (id) {
        this.ids.delete(this.objects.get(id));
        this.objects.delete(id);
    };
    MirroringMap.nextId = 1;

    var objectMirroringMap = new MirroringMap();
    var cueMirroringMap = new MirroringMap();

    function cueJson(cue) {
        return {id: cue.id, startTime: cue.startTime, endTime: cue.endTime, content: cue.text};
    }

    function cueList(cues) {
        return Array.prototype.slice.call(cues || []);
    }

    function trackJson(track) {
        return {
            kind: track.kind, label: track.label, language: track.language, id: track.id,
            uid: objectMirroringMap.add(track), mode: track.mode, readyState: 2, type: 'webvtt',
            enabled: track.enabled !== undefined ? track.enabled : track.selected,
            qualities: track.qualities || [],
            cues: cueList(track.cues).map(cueJson), activeCues: cueList(track.activeCues).map(cueJson)
        };
    }

    // One processor for every event: the event's own fields, plus the track or cue it carries
    // (with its mirroring id), plus the track it happened on.
    function std_processor(event, dispatcher) {
        var json = {};
        for (var key in event) {
            if (typeof event[key] !== 'object' && typeof event[key] !== 'function') json[key] = event[key];
        }
        json.date = Date.now();
        if (event.errorObject) json.errorObject = event.errorObject;
        if (event.track) {
            json.jsObjectRefId = objectMirroringMap.add(event.track);
            json.track = trackJson(event.track);
        }
        if (event.cue) {
            json.jsObjectRefId = cueMirroringMap.add(event.cue);
            json.cue = cueJson(event.cue);
        }
        if (dispatcher && dispatcher.cues !== undefined) {
            json.track = json.liteData = trackJson(dispatcher);
        }
        return json;
    }

    function empty_processor() {
        return undefined;
    }

    var processors = {
        objectMirroringMap: objectMirroringMap,
        cueMirroringMap: cueMirroringMap,
        std_processor: std_processor,
        empty_processor: empty_processor,
        combineEventFuncs: function (processor, sendToJava, dispatcher) {
            return function (event) {
                sendToJava(processor(event, dispatcher));
            };
        },
        attachAddTextTrackProcessor: function () {
            function mirror(track) {
                valsafenJavaTextTracks.handleAddTextTrackEvent(JSON.stringify({
                    jsObjectRefId: objectMirroringMap.add(track),
                    cueObjectRefIdMappings: cueList(track.cues).map(function (cue) {
                        return {jsObjectRefId: cueMirroringMap.add(cue)};
                    }),
                    track: trackJson(track)
                }));
            }
            cueList(player.textTracks).forEach(mirror);
            player.textTracks.addEventListener('addtrack', function (event) {
                mirror(event.track);
            });
        }
    };
    ['player_SourceChangeEvent', 'player_errorEvent', 'player_volumeChangedEvent', 'texttrack_ChangeEvent',
        'texttrack_CueChangeEvent', 'texttrack_EnterCueEvent', 'texttrack_ExitCueEvent', 'texttrack_RemoveCueEvent',
        'texttrack_list_ChangeEvent', 'texttrackcue_UpdateEvent', 'track_list_AddEvent', 'track_list_RemoveEvent',
        'mediatrack_list_ChangeEvent', 'vr_DirectionChangeEvent', 'vr_StateChangeEvent', 'vr_StereoChangeEvent',
        'cache_StateChangeEvent', 'cachingtask_Event', 'cachingtasklist_Event'].forEach(function (name) {
        processors[name + '_processor'] = std_processor;
    });
    // Text tracks reach the Java side through attachAddTextTrackProcessor only.
    processors.track_list_AddEvent_processor = function (event, dispatcher) {
        return dispatcher === player.textTracks ? undefined : std_processor(event, dispatcher);
    };
    return processors;
})();
