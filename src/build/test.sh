#!/usr/bin/env bash
# The README's test command: builds and runs every test.
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -B test
bash src/build/netns-test.sh
