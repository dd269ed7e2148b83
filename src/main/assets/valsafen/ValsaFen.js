/* Stand-in for the player SDK's web player engine (not in the first commit): a `player` over an
   HTML5 video element with the commands, properties and events the Java side uses. It plays what
   the web view's video element plays; it has no ads, casting, DRM or licence check of its own: no cast
   receiver is ever found (player.cast.chromecast stays 'unavailable') and content protection integrations
   are taken, not used. */
var ValsaFen = (function () {
    function Target() {
        this.listeners = {};
    }
    Target.prototype.addEventListener = function (type, listener) {
        (this.listeners[type] = this.listeners[type] || []).push(listener);
    };
    Target.prototype.removeEventListener = function (type, listener) {
        this.listeners[type] = (this.listeners[type] || []).filter(function (l) { return l !== listener; });
    };
    Target.prototype.dispatchEvent = function (event) {
        (this.listeners[event.type] || []).slice().forEach(function (l) { l(event); });
    };

    var MEDIA_EVENTS = ['canplay', 'canplaythrough', 'durationchange', 'ended', 'loadeddata', 'loadedmetadata',
        'loadstart', 'pause', 'play', 'playing', 'progress', 'ratechange', 'resize', 'seeked', 'seeking',
        'timeupdate', 'volumechange', 'waiting'];
    var PROPERTIES = ['src', 'autoplay', 'preload', 'currentTime', 'muted', 'volume', 'playbackRate', 'paused',
        'ended', 'seeking', 'duration', 'readyState', 'buffered', 'played', 'seekable', 'videoWidth',
        'videoHeight', 'textTracks'];
    var ERROR_CODES = {1: 5000, 2: 6000, 3: 5001, 4: 5002};

    // Start and stop go to the Java side's cast bridge (route chooser, end of session).
    function Chromecast() {
        Target.call(this);
        this.state = 'unavailable';
    }
    Chromecast.prototype = Object.create(Target.prototype);
    Chromecast.prototype.start = function () { chromecastClientBridge.startSession(); };
    Chromecast.prototype.stop = function () { chromecastClientBridge.stopSession(false); };
    Chromecast.prototype.join = Chromecast.prototype.leave = function () {};

    function Player(element, options) {
        Target.call(this);
        var self = this;
        var video = this.video = document.createElement('video');
        video.controls = !options.chromeless;
        video.setAttribute('playsinline', '');
        element.appendChild(video);
        this.element = element;
        this.configuration = options.configuration;
        this.currentProgramDateTime = null;
        this.presentationModeValue = 'inline';
        this.abr = {strategy: 'bandwidth', targetBuffer: 20};
        this.audioTracks = new Target();
        this.videoTracks = new Target();
        this.ads = new Target();
        this.ads.playing = false;
        this.ads.currentAdBreak = null;
        this.ads.currentAds = [];
        this.ads.scheduledAds = [];
        this.ads.schedule = this.ads.skip = function () {};
        this.cast = {chromecast: new Chromecast()};
        this.ui = {controls: function (visible) { video.controls = visible; }};
        PROPERTIES.forEach(function (name) {
            Object.defineProperty(self, name, {
                get: function () { return video[name]; },
                set: function (value) { video[name] = value; }
            });
        });
        MEDIA_EVENTS.forEach(function (type) {
            video.addEventListener(type, function () { self.fire(type); });
        });
        var readyState = video.readyState;
        ['loadstart', 'loadedmetadata', 'loadeddata', 'canplay', 'canplaythrough', 'emptied'].forEach(function (type) {
            video.addEventListener(type, function () {
                if (video.readyState !== readyState) {
                    readyState = video.readyState;
                    self.fire('readystatechange');
                }
            });
        });
        video.addEventListener('error', function () {
            var message = video.error ? video.error.message || 'media error ' + video.error.code : 'media error';
            var code = video.error ? ERROR_CODES[video.error.code] || 5000 : 5000;
            self.fire('error', {error: message, errorObject: {code: code, message: message}});
        });
    }
    Player.prototype = Object.create(Target.prototype);

    Player.prototype.fire = function (type, fields) {
        var video = this.video;
        var event = {
            type: type, currentTime: video.currentTime, duration: video.duration, volume: video.volume,
            muted: video.muted, playbackRate: video.playbackRate, readyState: video.readyState,
            width: video.videoWidth, height: video.videoHeight, presentationMode: this.presentationModeValue
        };
        for (var key in fields) event[key] = fields[key];
        this.dispatchEvent(event);
    };
    Player.prototype.play = function () {
        var playing = this.video.play();
        if (playing) playing.catch(function () {});
    };
    Player.prototype.pause = function () {
        this.video.pause();
    };
    Player.prototype.stop = function () {
        this.video.pause();
        this.video.removeAttribute('src');
        this.video.load();
    };
    Player.prototype.destroy = function () {
        this.stop();
        this.element.removeChild(this.video);
        this.fire('destroy');
    };
    Object.defineProperty(Player.prototype, 'source', {
        get: function () { return this.sourceValue; },
        set: function (source) {
            this.sourceValue = source;
            var typed = source && source.sources && source.sources[0];
            this.video.poster = source && source.poster || '';
            this.video.src = typed ? typed.src : '';
            this.fire('sourcechange');
        }
    });
    Object.defineProperty(Player.prototype, 'presentationMode', {
        get: function () { return this.presentationModeValue; },
        set: function (mode) {
            this.presentationModeValue = mode;
            this.element.classList.toggle('valsafen-fullscreen', mode === 'fullscreen');
            this.fire('presentationmodechange');
        }
    });
    Object.defineProperty(Player.prototype, 'metrics', {
        get: function () {
            var quality = this.video.getVideoPlaybackQuality ? this.video.getVideoPlaybackQuality() : {};
            return {
                droppedVideoFrames: quality.droppedVideoFrames || 0,
                corruptedVideoFrames: quality.corruptedVideoFrames || 0,
                totalBytesLoaded: 0, currentBandwidthEstimate: 0,
                bufferedSegments: {amountOfBufferedAudioSegments: 0, amountOfBufferedVideoSegments: 0}
            };
        }
    });

    return {Player: Player, registerContentProtectionIntegration: function () {}};
})();
