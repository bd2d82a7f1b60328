#!/usr/bin/env bash
# Builds the suite, starts the dictionary service stand-in on a free port of 127.0.0.1 and
# CyvaLin's JAD in MicroEmulator's window, whose HTTP goes to the stand-in through a proxy setting.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -DskipTests package
portfile=$(mktemp)
java -cp target/test-classes dictionaryservice.DictionaryService 0 "$portfile" &
service=$!
trap 'kill $service; rm -f "$portfile"' EXIT
while [ ! -s "$portfile" ]; do sleep 0.2; done
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$(cat "$portfile")" \
    -cp target/microemulator.jar:target/cyvalin-1.0.0.jar org.microemu.app.Main \
    --propertiesjad "$PWD/target/cyvalin-1.0.0.jad" com.cyvalin.CyvaLin
