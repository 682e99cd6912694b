// Reads a medication label for the OCR scan (run in the JavaScript sandbox by
// ocr/analyzerJS/RecognizerInnerJs.kt, which creates one `new MediEye.Recognizer()`).
//
// recognize(elements) takes one frame's recognized words, [{text, boundingBox: [x1, y1, x2, y2], degrees}],
// and works like com.ixtelio.ocrexample.process.OcrLabelProcessor: it joins the words into lines,
// normalizes the line texts, keeps lines seen in consecutive frames, groups the lines into fields,
// parses each field for expiry date, lot and dose, and answers {date, lot, dose} once the values have
// held steady over enough frames (null before that).
// recognizeBarcode(code) and barcodeInformation(code) read the GS1 data of a barcode (lot, expiry,
// serial, GTIN); recognitionState() tells the values collected so far; reset() forgets every frame.
var MediEye = (function () {
    'use strict';

    var MOST_COMMON_WINDOW = 5;
    var MAX_EMPTY_FRAMES = 9;
    var STABLE_FRAMES = 10;

    // ---------- text normalization ----------
    var HORIZON = ['IU', 'MG', 'ML', 'LOT', 'EXP', 'SN', 'GTIN'];

    function normalize(input) {
        return input
            .split('ó').join('6')
            .split('$').join('S')
            .split(';').join(':')
            .split('|').join('/')
            .normalize('NFD')
            .replace(/[\u0300-\u036f]+/g, '')
            .toUpperCase()
            .replace(/\b(\d+),(\d{1,3})\b/g, '$1.$2')
            .replace(/^[.,]+|[.,]+$/g, '')
            .replace(/\s[.,]|[.,]\s/g, ' ')
            .replace(/\s+/g, ' ')
            .replace(/\b2[\dO]{3}[-/ ][\dO]{1,2}(?:[-/ ][\dO]{1,2})?\b/g, function (m) {
                return m.split('O').join('0');
            })
            .replace(/\b(2\d{3})[-/ ](\d{1,2})(?:[-/ ](\d{1,2}))?\b/g, function (m) {
                var parts = m.trim().split(/[-/ ]/).filter(function (p) { return p.length > 0; });
                var date = parts[0] + '-' + pad2(parts[1]);
                return parts.length === 3 ? date + '-' + pad2(parts[2]) : date;
            })
            .split('S/N').join('SN')
            .replace(/\b[A-Z]{1,2}\b/g, function (m) {
                return HORIZON.indexOf(m) >= 0 ? m : '';
            })
            .trim();
    }

    function pad2(s) {
        s = String(s);
        return s.length < 2 ? '0' + s : s;
    }

    // ---------- layout: words -> lines -> fields ----------
    function toInt(n) {
        return Math.trunc(Number(n));
    }

    function orientedBox(box) {
        return {
            box: box,
            tangent: 0,
            midpoint: [Math.trunc((toInt(box[0]) + toInt(box[2])) / 2), (toInt(box[1]) + toInt(box[3])) / 2]
        };
    }

    function boxHeight(box) {
        return toInt(box[3]) - toInt(box[1]);
    }

    function unionBox(a, b) {
        return [Math.min(toInt(a[0]), toInt(b[0])), Math.min(toInt(a[1]), toInt(b[1])),
            Math.max(toInt(a[2]), toInt(b[2])), Math.max(toInt(a[3]), toInt(b[3]))];
    }

    function horizontalGap(a, b) {
        return Math.max(0, Math.max(toInt(a[0]), toInt(b[0])) - Math.min(toInt(a[2]), toInt(b[2])));
    }

    function verticalGap(a, b) {
        return Math.max(0, Math.max(toInt(a[1]), toInt(b[1])) - Math.min(toInt(a[3]), toInt(b[3])));
    }

    function distanceToLine(box, point) {
        var angle = box.tangent;
        var y0 = box.midpoint[1] - box.midpoint[0] * angle;
        var error = point[0] * angle - point[1] + y0;
        return error * error / (angle * angle + 1);
    }

    function linesAligned(a, b, gapThreshold, lineTolerance) {
        var h = Math.min(boxHeight(a.boundingBox.box), boxHeight(b.boundingBox.box));
        return distanceToLine(a.boundingBox, b.boundingBox.midpoint) < h * h * gapThreshold &&
            horizontalGap(a.boundingBox.box, b.boundingBox.box) < h * lineTolerance;
    }

    function isSameWord(a, b) {
        var maxGlyphWidth = 0.75 * boxHeight(a.boundingBox.box);
        return toInt(b.boundingBox.box[0]) - toInt(a.boundingBox.box[2]) <= maxGlyphWidth;
    }

    function lineText(line) {
        if (line.elements.length === 0) return '';
        if (line.elements.length === 1) return line.elements[0].text;
        return line.elements.map(function (elt, i) {
            return i === 0 || isSameWord(line.elements[i - 1], elt) ? elt.text : ' ' + elt.text;
        }).join('');
    }

    function insertByKey(list, item, key) {
        var index = list.findIndex(function (it) { return key(it) > key(item); });
        if (index === -1) list.push(item); else list.splice(index, 0, item);
    }

    function mergeLines(target, other) {
        other.elements.forEach(function (elt) {
            insertByKey(target.elements, elt, function (e) { return toInt(e.boundingBox.box[0]); });
        });
        target.boundingBox = orientedBox(unionBox(target.boundingBox.box, other.boundingBox.box));
        target.text = lineText(target);
        target.elements = [{ text: target.text, boundingBox: target.boundingBox }];
    }

    function mergeUntilStable(items, near, merge) {
        var i = 0;
        while (i < items.length - 1) {
            var merged = false;
            for (var j = i + 1; j < items.length; j++) {
                if (near(items[i], items[j])) {
                    merge(items[i], items[j]);
                    items.splice(j, 1);
                    merged = true;
                    break;
                }
            }
            if (!merged) i++;
        }
        return items;
    }

    function groupElements(elements) {
        var lines = elements.map(function (e) {
            var elt = { text: e.text, boundingBox: orientedBox(e.boundingBox) };
            return { elements: [elt], boundingBox: elt.boundingBox, text: elt.text };
        });
        return mergeUntilStable(lines, function (a, b) { return linesAligned(a, b, 0.6, 1.5); }, mergeLines);
    }

    function blocksNear(a, b) {
        return a.lines.some(function (la) {
            return b.lines.some(function (lb) {
                var h = Math.max(boxHeight(la.boundingBox.box), boxHeight(lb.boundingBox.box));
                return verticalGap(la.boundingBox.box, lb.boundingBox.box) < 2.75 * h &&
                    horizontalGap(la.boundingBox.box, lb.boundingBox.box) < 0.5 * h;
            });
        });
    }

    function mergeBlocks(target, other) {
        other.lines.forEach(function (line) {
            insertByKey(target.lines, line, function (l) { return toInt(l.boundingBox.box[3]); });
            target.boundingBox = orientedBox(unionBox(target.boundingBox.box, line.boundingBox.box));
        });
    }

    function groupLines(lines) {
        var blocks = lines.map(function (l) {
            return { lines: [l], boundingBox: l.boundingBox, text: l.text };
        });
        return mergeUntilStable(blocks, blocksNear, mergeBlocks).map(function (block) {
            var text = block.lines.length === 1 ? block.lines[0].text
                : block.lines.map(function (l) { return l.text; }).filter(function (t) { return t.length > 0; }).join('\n');
            return { lines: block.lines, boundingBox: block.boundingBox, text: text };
        });
    }

    function LineRepeatFilter(minCount) {
        this.minCount = minCount;
        this.counts = {};
    }

    // A line passes once its text was seen in this frame and the frames just before it.
    LineRepeatFilter.prototype.filterRepeatedLines = function (lines) {
        var newFrame = {};
        var out = [];
        var self = this;
        lines.forEach(function (line) {
            if (line.text.length > 0) {
                var count = (self.counts[line.text] || 0) + 1;
                newFrame[line.text] = count;
                if (count >= self.minCount) out.push(line);
            }
        });
        this.counts = newFrame;
        return out;
    };

    // ---------- label fields ----------
    function lastDayOfMonth(year, month) {
        var d = new Date(Date.UTC(parseInt(year, 10), parseInt(month, 10), 0));
        return d.getUTCFullYear() + '-' + pad2(d.getUTCMonth() + 1) + '-' + pad2(d.getUTCDate());
    }

    var lotPattern = { regex: '(\\b[A-Z0-9]{7}\\b)', extract: function (v) { return { lot: v[0] }; } };
    var isoDatePattern = { regex: '(\\b\\d{4}-\\d{2}-\\d{2}\\b)', extract: function (v) { return { date: v[0] }; } };
    var yearMonthPattern = {
        regex: '(\\b\\d{4}[-/ ]\\d{2}\\b)',
        extract: function (v) {
            var parts = v[0].split(/\D+/);
            return { date: lastDayOfMonth(parts[0], parts[1]) };
        }
    };
    var dosePattern = {
        regex: '(?:\\b(\\d{2,4})\\s*(?:IU[.,]?)?\\b)',
        extract: function (v) { return { dose: String(parseInt(v[0], 10)) }; }
    };
    var altLotPattern = { regex: '(\\b[A-Z0-9]{6,10}\\b)', extract: function (v) { return { lot: v[0] }; } };
    var serialPattern = { regex: '(\\b[A-Z0-9]{10,20}\\b)', extract: function (v) { return { serial: v[0] }; } };

    // Two label layouts, tried in this order: [date] lot / dose, and [lot] year-month / dose [serial].
    var labelDefinitions = [
        {
            regex: new RegExp(isoDatePattern.regex + '?[\\n]*' + lotPattern.regex + '[\\n]+' + dosePattern.regex),
            parts: [isoDatePattern, lotPattern, dosePattern]
        },
        {
            regex: new RegExp(altLotPattern.regex + '?[\\n]*' + yearMonthPattern.regex + '[\\n]+' +
                dosePattern.regex + '[\\n]*' + serialPattern.regex + '?'),
            parts: [altLotPattern, yearMonthPattern, dosePattern, serialPattern]
        }
    ];

    function parseLabel(text) {
        for (var d = 0; d < labelDefinitions.length; d++) {
            var match = labelDefinitions[d].regex.exec(text);
            if (match === null) continue;
            var data = {};
            var found = false;
            labelDefinitions[d].parts.forEach(function (part, i) {
                var value = match[i + 1] || '';
                if (value.length > 0) {
                    Object.assign(data, part.extract([value]));
                    found = true;
                }
            });
            if (found) return data;
        }
        return null;
    }

    // ---------- stabilization over frames ----------
    function MostCommonCounter(size) {
        this.size = size;
        this.index = 0;
        this.buffer = new Array(size).fill(null);
        this.counts = {};
    }

    MostCommonCounter.prototype.add = function (text) {
        var old = this.buffer[this.index];
        if (old !== null) this.counts[old] = Math.max(0, (this.counts[old] || 0) - 1);
        this.buffer[this.index] = text;
        this.counts[text] = (this.counts[text] || 0) + 1;
        this.index = (this.index + 1) % this.size;
        return this.counts[text];
    };

    MostCommonCounter.prototype.mostFrequent = function () {
        var best = null;
        var bestCount = 0;
        for (var i = 0; i < this.size; i++) {
            var text = this.buffer[(this.index - i - 1 + this.size) % this.size];
            if (text !== null && (this.counts[text] || 0) >= bestCount) {
                bestCount = this.counts[text] || 0;
                best = text;
            }
        }
        return best;
    };

    MostCommonCounter.prototype.recentValue = function () {
        return this.buffer[(this.index - 1 + this.size) % this.size];
    };

    function TextStabilizer() {
        this.reset();
    }

    TextStabilizer.prototype.reset = function () {
        this.streaks = {};
        this.counters = {};
        this.frameCount = 0;
        this.hasData = false;
    };

    TextStabilizer.prototype.values = function () {
        var out = {};
        var counters = this.counters;
        Object.keys(counters).forEach(function (k) {
            var v = counters[k].mostFrequent();
            if (v !== null) out[k] = v;
        });
        return out;
    };

    // A field's streak counts the frames since its value last changed; once any field has held for
    // STABLE_FRAMES frames the most frequent value of every field is the answer. MAX_EMPTY_FRAMES frames in
    // a row without label data forget everything.
    TextStabilizer.prototype.stabilize = function (texts) {
        var self = this;
        var parsedAny = false;
        texts.forEach(function (raw) {
            var parsed = parseLabel(raw);
            if (parsed === null) return;
            Object.keys(parsed).forEach(function (k) {
                var counter = self.counters[k] || (self.counters[k] = new MostCommonCounter(MOST_COMMON_WINDOW));
                if (parsed[k] !== counter.recentValue()) self.streaks[k] = 0;
                counter.add(parsed[k]);
            });
            parsedAny = true;
        });
        if (parsedAny) this.hasData = true;
        if (!this.hasData) return null;
        this.frameCount = parsedAny ? 0 : this.frameCount + 1;
        if (this.frameCount === MAX_EMPTY_FRAMES) {
            this.reset();
            return null;
        }
        var stable = false;
        Object.keys(this.streaks).forEach(function (k) {
            self.streaks[k] += 1;
            if (self.streaks[k] >= STABLE_FRAMES) stable = true;
        });
        return stable ? this.values() : null;
    };

    // ---------- GS1 barcode data ----------
    var GS = '\u001d';
    var GS1_FIXED = { '01': 14, '11': 6, '17': 6 };
    var GS1_NAMES = { '01': 'gtin', '10': 'lot', '17': 'date', '21': 'serial' };

    function gs1Date(yymmdd) {
        var year = '20' + yymmdd.substring(0, 2);
        var month = yymmdd.substring(2, 4);
        var day = yymmdd.substring(4, 6);
        return day === '00' ? lastDayOfMonth(year, month) : year + '-' + month + '-' + day;
    }

    function gs1Fields(code) {
        var fields = {};
        var add = function (ai, value) {
            if (GS1_NAMES[ai] && value.length > 0) fields[GS1_NAMES[ai]] = ai === '17' ? gs1Date(value) : value;
        };
        if (code.charAt(0) === '(') {
            var re = /\((\d{2})\)([^(]*)/g;
            var m;
            while ((m = re.exec(code)) !== null) add(m[1], m[2].trim());
        } else {
            var s = code.replace(/^\][A-Za-z]\d/, '');
            while (s.length >= 2) {
                var ai = s.substring(0, 2);
                if (GS1_FIXED[ai]) {
                    add(ai, s.substring(2, 2 + GS1_FIXED[ai]));
                    s = s.substring(2 + GS1_FIXED[ai]);
                } else if (ai === '10' || ai === '21') {
                    var end = s.indexOf(GS, 2);
                    add(ai, s.substring(2, end === -1 ? s.length : end));
                    s = end === -1 ? '' : s.substring(end);
                } else {
                    break;
                }
                if (s.charAt(0) === GS) s = s.substring(1);
            }
            if (s.length > 0) return {};
        }
        if (fields.date && !/^\d{4}-\d{2}-\d{2}$/.test(fields.date)) delete fields.date;
        return fields;
    }

    // ---------- the recognizer ----------
    function Recognizer() {
        this.repeatFilter = new LineRepeatFilter(2);
        this.stabilizer = new TextStabilizer();
    }

    Recognizer.prototype.recognize = function (elements) {
        var lines = groupElements(elements.map(function (e) {
            return { text: e.text, boundingBox: e.boundingBox.map(toInt) };
        })).map(function (line) {
            return { elements: line.elements, boundingBox: line.boundingBox, text: normalize(line.text) };
        });
        var fields = groupLines(this.repeatFilter.filterRepeatedLines(lines));
        return this.stabilizer.stabilize(fields.map(function (f) { return f.text; }));
    };

    Recognizer.prototype.barcodeInformation = function (code) {
        var fields = gs1Fields(String(code || ''));
        return Object.keys(fields).length > 0 ? fields : null;
    };

    Recognizer.prototype.recognizeBarcode = function (code) {
        if (!code) return null;
        return Object.assign({ barcode: String(code) }, this.barcodeInformation(code) || {});
    };

    Recognizer.prototype.recognitionState = function () {
        var values = this.stabilizer.values();
        return Object.keys(values).length > 0 ? values : null;
    };

    Recognizer.prototype.reset = function () {
        this.repeatFilter.counts = {};
        this.stabilizer.reset();
        return null;
    };

    return { Recognizer: Recognizer };
})();
