#!/usr/bin/env bash
# Builds the MIDlet, starts the news server stand-in (stubs/) on port 5005 and runs the MIDlet in
# MicroEmulator: in a window, or with --headless without one. The SMS centre stand-in is on the
# classpath. The server's address reaches the MIDlet as the system property newsreader.server,
# and the version check goes to the same stand-in as HTTP proxy.
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-5005}
mvn -q -B package -DskipTests
java -cp target/newsreader-1.0.0-stubs.jar stubs.NewsServer "$PORT" stubs/data &
SERVER=$!
trap 'kill $SERVER' EXIT
MAIN=org.microemu.app.Main
[ "${1:-}" = "--headless" ] && MAIN=org.microemu.app.Headless
java -Dnewsreader.server="socket://localhost:$PORT" -Dhttp.proxyHost=localhost -Dhttp.proxyPort="$PORT" \
  -cp "target/newsreader-1.0.0.jar:target/newsreader-1.0.0-stubs.jar:$(cat target/classpath.txt)" \
  $MAIN --appclassloader system --rms memory --propertiesjad target/newsreader.jad jalsanix.ui.SoHaNewsDanTri
