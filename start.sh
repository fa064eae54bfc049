#!/usr/bin/env bash
# Starts the program on port 8080 with what it needs: Redis (when not running), the UUMS stand-in
# of stubs/ on port 8001, then the program itself (H2 database under ./data).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q install -DskipTests
redis-cli ping >/dev/null 2>&1 || redis-server --daemonize yes
stubs/run uums 8001 &
uums=$!
trap 'kill $uums' EXIT
java -jar 002_ralronix/target/002_ralronix-1.0.0.jar
